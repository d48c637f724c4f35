/*
 * Reacts to changes and clicks on settings preferences, with action choosing the behaviour. A
 * change first updates what the preference shows and then runs the same handling as a click.
 */
package app.quran.list;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.facebook.ads.InterstitialAd;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.activty.FileDownn;
import uyg.kuranikerimdinlefree.com.fragment.SettingsFragment;

/**
 * Action 3 shows the confirmation dialog. Any other value opens FileDownn.
 */
public final class SettingsClickListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value must be a numeric string, or parseInt throws NumberFormatException.
        int value = Integer.parseInt((String) newValue);
        // The new choice shows at once, and a new reciter picks the audio folders at once.
        if (this.action == 0) {
            this.fragment.updateHafiz(value);
        } else {
            // Values are 1-based: value 2 shows element 1 of siralama for action 1, or of ses_hiz
            // for any other non-zero action.
            preference.setSummary(this.fragment.getResources().getStringArray(this.action == 1 ? R.array.siralama : R.array.ses_hiz)[value - 1]);
        }
        // For actions other than 3, a change therefore also opens FileDownn.
        handlePreference(preference);
        return true;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        handlePreference(preference);
        return true;
    }

    public final void handlePreference(Preference preference) {
        SettingsFragment settingsFragment = this.fragment;
        switch (this.action) {
            case 3:
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.activity, R.style.MyDialogTheme);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle(settingsFragment.getResources().getString(R.string.guncelleme_alert_title));
                builder.setMessage(settingsFragment.getResources().getString(R.string.guncelleme_alert_sum));
                // Dismissing from outside is disabled, so the dialog closes only through one of
                // its two buttons.
                builder.setCancelable(false);
                // OK runs action 0, which resets the listened marks; Cancel runs action 1, which
                // does nothing.
                builder.setPositiveButton(settingsFragment.getResources().getString(R.string.guncelleme_alert_ok), new UpdateDialogClickListener(settingsFragment, 0));
                builder.setNegativeButton(settingsFragment.getResources().getString(R.string.guncelleme_alert_cancel), new UpdateDialogClickListener(settingsFragment, 1));
                builder.create().show();
                break;
            default:
                // The flag is set and the interstitial ad destroyed before the new screen opens; a
                // failure while destroying is ignored and the screen still opens.
                MainActivity.destroyed = true;
                try {
                    InterstitialAd interstitialAd = MainActivity.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                        MainActivity.interstitialAd = null;
                    }
                } catch (Exception unused) {
                }
                // Started from the fragment, with the fragment's activity as context.
                Intent intent = new Intent(settingsFragment.activity, FileDownn.class);
                settingsFragment.startActivity(intent);
                break;
        }
    }
}
