/*
 * Exposes performClick to page JavaScript. When the activity has an ad URL, it records an
 * impression for that URL and starts an AdClickTask in mode 0, which reports "0" when it
 * completes.
 */
package app.ads;

import android.webkit.JavascriptInterface;

import com.mobilrek.ads.AdActivity;

import app.validation.Validator;

public final class JsBridge {
    public final AdActivity activity;

    public JsBridge(AdActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void performClick(String argument) {
        if (Validator.isPresent(this.activity.adUrl)) {
            try {
                new ImpressionTracker(this.activity.adUrl);
                try {
                    ImpressionTracker.instance.trackImpression();
                } catch (Exception ignored) {
                }
                new AdClickTask(this.activity, 0).execute();
            } catch (Exception ignored) {
            }
        }
    }
}
