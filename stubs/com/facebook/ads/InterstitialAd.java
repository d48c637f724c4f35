// Stand-in for Audience Network's InterstitialAd (com.facebook.ads, not served here): every load ends in the
// no-fill error callback, posted to the main thread unless destroyed first; nothing is requested or shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The placement ID is ignored here, while Audience Network loads an ad for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Unlike Audience Network's InterstitialAd, there is no show or isAdLoaded here.
     */
    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(final LoadConfig config) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                config.listener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    // Builder and built config in one.
    public static final class LoadConfig {
        InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
