package app.quran.list;

import android.content.Intent;

import androidx.fragment.app.y_2;
import androidx.preference.Preference;

import com.facebook.ads.InterstitialAd;

import f.l_2;
import f.p_2;

import o1.i_2;
import o1.j_2;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.activty.SesDosyalari;
import uyg.kuranikerimdinlefree.com.fragment.SettingsFragment;

/**
 * Action 3 shows the confirmation dialog. Any other value opens SesDosyalari.
 */
public final class SettingsClickListener implements i_2, j_2 {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    @Override //o1.i_2
    public final void a(Preference preference) {
        int i = this.action;
        SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 3:
                p_2 builder = new p_2(settingsFragment.activity, R.style.MyDialogTheme);
                l_2 params = builder.a;
                params.c = R.mipmap.ic_launcher_round;
                builder.setTitle(settingsFragment.m().getString(R.string.guncelleme_alert_title));
                params.g = settingsFragment.m().getString(R.string.guncelleme_alert_sum);
                params.l = false;
                String string = settingsFragment.m().getString(R.string.guncelleme_alert_ok);
                // The listener with action 0 resets every sura flag. The one with action 1 returns
                // without effect.
                UpdateDialogClickListener updateDialogClickListener = new UpdateDialogClickListener(settingsFragment, 0);
                params.h = string;
                params.i = updateDialogClickListener;
                String string2 = settingsFragment.m().getString(R.string.guncelleme_alert_cancel);
                UpdateDialogClickListener updateDialogClickListener2 = new UpdateDialogClickListener(settingsFragment, 1);
                params.j = string2;
                params.k = updateDialogClickListener2;
                builder.create().show();
                break;
            default:
                int defaultPosition = SettingsFragment.DEFAULT_POSITION;
                settingsFragment.getClass();
                // The interstitial is destroyed and cleared before leaving. An exception from
                // destroy is swallowed so the activity still starts.
                MainActivity.destroyed = true;
                try {
                    InterstitialAd interstitialAd = MainActivity.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                        MainActivity.interstitialAd = null;
                    }
                } catch (Exception unused) {
                }
                Intent intent = new Intent(settingsFragment.activity, SesDosyalari.class);
                y_2 host = settingsFragment.D;
                // Starting the activity needs the host, so a detached fragment throws here.
                if (host == null) {
                    throw new IllegalStateException("Fragment " + settingsFragment + " not attached to Activity");
                }
                Object obj = c0.f_2.a;
                e0.a_2.b(host.k, intent, null);
                break;
        }
    }
}
