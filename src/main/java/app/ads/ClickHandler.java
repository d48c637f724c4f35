/*
 * Click listener for ad activity buttons, whose action depends on mode. Modes 0 through 5 call
 * finishAd on the activity. Mode 6, mode 7 and every other value, including negatives, go through
 * the static AdActivity.closeAd.
 */
package app.ads;

import android.view.View;

import com.mobilrek.ads.AdActivity;

public final class ClickHandler implements View.OnClickListener {
    public final AdActivity activity;
    public final int mode; // 0-5: finish the ad, otherwise close it

    public ClickHandler(AdActivity adActivity, int mode) {
        this.mode = mode;
        this.activity = adActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (mode == 0) {
            activity.finishAd();
        } else if (mode == 1) {
            activity.finishAd();
        } else if (mode == 2) {
            activity.finishAd();
        } else if (mode == 3) {
            activity.finishAd();
        } else if (mode == 4) {
            activity.finishAd();
        } else if (mode == 5) {
            activity.finishAd();
        }
        else if (mode == 6) {
            AdActivity.closeAd(activity);
        }
        else if (mode == 7) {
            AdActivity.closeAd(activity);
        }
        else
        {
            // This branch catches any mode outside 0 to 7, so every click leads to an action.
            AdActivity.closeAd(activity);
        }
    }
}
