/*
 * Sets the app's cursor drawable on an AutoCompleteTextView. setTextCursorDrawable exists only
 * from API 29, so callers must check the version first.
 */
package compat;

import android.widget.AutoCompleteTextView;

import androidx.annotation.RequiresApi;

import uyg.kuranikerimdinlefree.com.R;

public final class TextCursorHelper {

    @RequiresApi(29)
    public static void applyCursor(AutoCompleteTextView view) {
        view.setTextCursorDrawable(R.drawable.cursor);
    }
}
