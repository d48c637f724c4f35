/*
 * Handles the interstitial error callback, deciding each time it fails whether to try the Mobilrek
 * interstitial once.
 */
package ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import uyg.kuranikerimdinlefree.com.activty.FileDownn;

// Facebook interstitial listener: a failed first load falls back once to the Mobilrek interstitial, and only
// when that one was also chosen for the screen.
public final class FacebookInterstitialListener implements InterstitialAdListener {
    public final FileDownn activity;
    public final boolean boolLoadNext;
    public final int mode;

    public FacebookInterstitialListener(FileDownn activity, boolean boolLoadNext, int mode) {
        this.activity = activity;
        this.boolLoadNext = boolLoadNext;
        this.mode = mode;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Both must hold: mobilrekPopup is set on the activity, and this load is not already a
        // fallback. Otherwise the error is dropped and nothing else is loaded from here.
        if (activity.mobilrekPopup && !boolLoadNext) {
            activity.loadMobilrekInterstitial(true);
        }
    }
}
