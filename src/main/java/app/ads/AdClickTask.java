/*
 * Background task whose only work is on completion, when it reports a result string to the ad
 * activity: mode 0 sends "0" and any other mode sends "1".
 */
package app.ads;

import com.mobilrek.ads.AdActivity;

import app.tasks.BaseTask;

public final class AdClickTask extends BaseTask {
    public final int mode;
    public final AdActivity activity;

    public AdClickTask(AdActivity adActivity, int mode) {
        this.mode = mode;
        this.activity = adActivity;
    }

    @Override // app.tasks.BaseTask
    public void onPreExecute() {
    }

    @Override // app.tasks.BaseTask
    public void onProgressUpdate(Object progress) {
    }

    @Override // app.tasks.BaseTask
    public void onCancelled() {
    }

    @Override // app.tasks.BaseTask
    public void onPostExecute(Object response) {
        // JsBridge starts mode 0 after a page click, and AdPlaybackListener starts mode 1 when ad
        // playback ends.
        if (mode == 0) {
            AdActivity.reportResult(activity, "0");
        } else {
            AdActivity.reportResult(activity, "1");
        }
    }
}
