// Stand-in for the ad SDK's banner-click report (not served here).
package app.ads;

import com.mobilrek.ads.AdView;

import app.tasks.BaseTask;

/**
 * Reports a banner click with the view's sequence numbers. Nothing is sent: the request is recorded.
 */
public final class BannerClickTask extends BaseTask {
    public static String lastRequest;
    public final AdView view;
    public final int mode;

    public BannerClickTask(AdView bannerView, int i) {
        this.view = bannerView;
        this.mode = i;
    }

    @Override // app.tasks.BaseTask
    public Object doInBackground() {
        lastRequest = mode + " " + view.detailSequenceNo + " " + view.banSequenceNo;
        return null;
    }
}
