/*
 * Handles the buttons of the reset dialog: action 0 clears the listened mark of every sura and
 * then shows a result toast, and any other action does nothing.
 */
package app.quran.list;

import android.content.DialogInterface;
import android.widget.Toast;

import helper.FavoritesManager;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.fragment.SettingsFragment;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public UpdateDialogClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override //android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int index = 0;
        switch (this.action) {
            case 0:
                // Resets the flag of every sura, numbered 1 to 114
                while (true) {
                    SettingsFragment settingsFragment = this.fragment;
                    // The loop ends after sura 114, and then the toast is shown once.
                    if (index < 114) {
                        int suraNo = index + 1;
                        // Throws NullPointerException here if settingsHelper is null.
                        MainActivity.settingsHelper.getClass();
                        FavoritesManager.setListenedMark(suraNo, settingsFragment.activity, false);
                        index = suraNo;
                    } else {
                        Toast.makeText(settingsFragment.activity, settingsFragment.getResources().getString(R.string.guncelleme_alert_result), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            default:
                // AlertDialog closes itself after a button click, so nothing is left to do.
                return;
        }
    }
}
