/*
 * Handles only the banner error callback. boolLoadNext marks a banner that is itself the fallback,
 * so a failure moves to the other network at most once from here.
 */
package ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import uyg.kuranikerimdinlefree.com.activty.FileDownn;

// Facebook banner listener: a failed first load falls back once to the Mobilrek banner.
public final class FacebookBannerListener implements AdListener {
    public final FileDownn activity;
    public final boolean boolLoadNext;
    public final int mode;

    public FacebookBannerListener(FileDownn activity, boolean boolLoadNext, int mode) {
        this.activity = activity;
        this.boolLoadNext = boolLoadNext;
        this.mode = mode;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only a first-attempt banner falls back; when boolLoadNext is true, the error ends here.
        if (!boolLoadNext) {
            activity.loadMobilrekBanner(true);
        }
    }
}
