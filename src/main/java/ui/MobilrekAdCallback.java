/*
 * One object serves as both a banner listener and an interstitial loader callback. Each failure
 * method checks boolLoadNext so that a fallback load does not fall back again.
 */
package ui;

import com.mobilrek.ads.Banner;

import loader.NativeAdLoader;

import uyg.kuranikerimdinlefree.com.activty.FileDownn;

// Mobilrek banner listener and interstitial loader callback: a failed first load falls back once to Facebook;
// the interstitial only when the Facebook one was also chosen for the screen.
public final class MobilrekAdCallback implements Banner.BannerAdListener, NativeAdLoader.Callback {
    public final FileDownn activity;
    public final boolean boolLoadNext;

    public MobilrekAdCallback(FileDownn activity, boolean boolLoadNext) {
        this.activity = activity;
        this.boolLoadNext = boolLoadNext;
    }

    @Override // com.mobilrek.ads.Banner.BannerAdListener
    public void onBannerFailed() {
        if (!boolLoadNext) {
            activity.loadFacebookBanner(true);
        }
    }

    @Override // loader.NativeAdLoader.Callback
    public void onAdFailed() {
        // Unlike the banner, this also needs facebookPopup, which is read when the failure
        // happens, not at construction.
        if (activity.facebookPopup && !boolLoadNext) {
            activity.loadFacebookInterstitial(true);
        }
    }
}
