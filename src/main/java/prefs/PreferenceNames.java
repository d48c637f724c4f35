/*
 * Derives the default preferences file name from the package name: <package>_preferences.
 */
package prefs;

import android.content.Context;

public final class PreferenceNames {

    /** The file that PreferenceManager.getDefaultSharedPreferences reads. */
    public static String getDefaultName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
