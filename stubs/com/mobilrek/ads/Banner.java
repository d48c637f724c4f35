// Stand-in for the Mobilrek ad SDK's banner view (not served here): an empty view of no size whose every load ends in the
// no-ad error callback, posted to the main thread; nothing is requested or shown.
package com.mobilrek.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import placement.AdPlacement;

public class Banner extends View {

    public interface BannerAdListener {
        void onBannerFailed();
    }

    // The banner made last.
    public static Banner instance;

    private BannerAdListener listener;

    public Banner(Context context) {
        super(context);
        instance = this;
    }

    // No ad is shown, so the view takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        listener = bannerAdListener;
    }

    // Loads the given placement.
    public void b(AdPlacement placement) {
        load();
    }

    public void load() {
        final BannerAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onBannerFailed();
                }
            });
        }
    }
}
