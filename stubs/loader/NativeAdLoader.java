// Stand-in for the Mobilrek ad SDK's interstitial loader (not served here): a load starts with the placement
// and ends in the no-ad error callback, posted to the main thread; nothing is requested or shown.
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import placement.AdPlacement;

public final class NativeAdLoader {

    public interface Callback {
        void onAdFailed();
    }

    public NativeAdLoader(Context context) {
    }

    public NativeAdLoader(Context context, AdPlacement placement, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailed();
            }
        });
    }
}
