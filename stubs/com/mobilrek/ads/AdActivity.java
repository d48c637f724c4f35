// Stand-in for the Mobilrek ad SDK's full-screen video ad activity (not served here): empty views in place of
// the ad, no player, and results recorded instead of sent.
package com.mobilrek.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class AdActivity extends Activity {
    public int displayMode;
    public String adUrl;
    public boolean finished;
    public View contentView;
    public View overlayView;
    public View closeButton;
    public View loadingView;
    public VideoView playerView;
    // The last result reportResult would have sent.
    public String reportedResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        playerView = new VideoView(this);
        contentView = new View(this);
        overlayView = new View(this);
        closeButton = new View(this);
        loadingView = new View(this);
        root.addView(playerView);
        root.addView(contentView);
        root.addView(overlayView);
        root.addView(loadingView);
        root.addView(closeButton);
        setContentView(root);
    }

    // Switches between the content (1) and overlay (2) layouts; the stand-in has nothing to lay out.
    public void applyLayout(int layout) {
    }

    public void finishAd() {
        finish();
    }

    public static void closeAd(AdActivity activity) {
        activity.finish();
    }

    public static void reportResult(AdActivity activity, String result) {
        activity.reportedResult = result;
    }

    // The ad's video view: s holds its controls while they are shown.
    public static class VideoView extends FrameLayout {
        public Controls s;

        public VideoView(Context context) {
            super(context);
        }

        public void setUseController(boolean useController) {
        }
    }

    public static class Controls {
        // Hides the controls.
        public void g() {
        }
    }
}
