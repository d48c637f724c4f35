/*
 * Handles taps on a banner ad view. A double tap is consumed without action. A confirmed single
 * tap opens the stored click URL, reloads the banner and starts a click-report task. Settings come
 * from one shared-preferences file, with keys suffixed by the context's class name, so each
 * activity keeps its own banner values.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mobilrek.ads.AdView;
import com.mobilrek.ads.Banner;

import app.validation.Validator;

public final class BannerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AdView view;

    public BannerGestureListener(AdView bannerView) {
        this.view = bannerView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (Validator.isPresent(this.view.context) && Validator.isPresent(this.view.context)) {
            // An empty or whitespace-only stored URL skips the browser launch, but the reload and
            // report below still run.
            if (this.view.context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getString("set_banner_url_click" + this.view.context.getClass().getName(), "").trim().length() > 0) {
                try {
                    // If no app can handle the VIEW intent the tap is still processed, because
                    // ActivityNotFoundException is ignored.
                    this.view.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.view.context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getString("set_banner_url_click" + this.view.context.getClass().getName(), "").trim())));
                } catch (ActivityNotFoundException ignored) {
                }
            }
            // Creates a Banner for the context, then calls load on the static instance; any
            // exception from load is swallowed.
            new Banner(this.view.context);
            try {
                Banner.instance.load();
            } catch (Exception ignored) {
            }
            // Both sequence numbers default to 0 when their key is absent, and they are set on the
            // view before BannerClickTask is created with it.
            this.view.detailSequenceNo = this.view.context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getLong("banner_reklam_detay_sira_no" + this.view.context.getClass().getName(), 0L);
            this.view.banSequenceNo = this.view.context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getLong("ban" + this.view.context.getClass().getName(), 0L);
            new BannerClickTask(this.view, 0).execute();
        }
        return true;
    }
}
