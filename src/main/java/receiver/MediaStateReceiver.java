/*
 * Receives playback broadcasts and routes each by the owner code fixed at construction, casting
 * target to the matching component. For the mini bar, it first hides the loading spinner, then
 * sets the icon, subtitle, title or favourite mark for the action. For the service, it resumes,
 * pauses or rewinds the player, passes commands back into onStartCommand, clears the shared
 * playing flags, or stops the service. A new action must be added to each switch that should react
 * to it.
 */
package receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MediaPlayerActivity;
import uyg.kuranikerimdinlefree.com.fragment.MiniControllerFragment1;
import uyg.kuranikerimdinlefree.com.service.AudioService;

/**
 * The playback broadcasts, for three owners: 5 closes FileDownn, 8 refreshes the mini player bar,
 * 9 controls AudioService.
 */
public final class MediaStateReceiver extends BroadcastReceiver {
    /**
     * target must be the type the owner code expects: an Activity, a MiniControllerFragment1 or an
     * AudioService. Otherwise the cast in onReceive throws.
     */
    public final int owner;
    public final Object target;

    public MediaStateReceiver(int owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (owner) {
            // The action is not read here, so any broadcast this receiver gets finishes the
            // activity.
            case 5:
                ((Activity) target).finish();
                break;
            case 8:
                updateBar((MiniControllerFragment1) target, action);
                break;
            case 9:
                controlService((AudioService) target, action);
                break;
        }
    }

    static void updateBar(MiniControllerFragment1 bar, String action) {
        // Hidden on every action, so only media_start_new_kkd leaves the spinner showing until the
        // next broadcast.
        MiniControllerFragment1.loadingView.setVisibility(View.GONE);
        switch (action) {
            case "media_start_new_kkd":
                MiniControllerFragment1.loadingView.setVisibility(View.VISIBLE);
                MiniControllerFragment1.updateTitle();
                MiniControllerFragment1.updateFavIcon();
                break;
            case "media_fav_new_new_kkd":
            case "media_fav_del_new_kkd":
                MiniControllerFragment1.updateFavIcon();
                break;
            // All of these leave audio stopped, so the icon offers play. Only an error shows
            // mediaplayer_yok; the rest show mediaplayer_pause.
            case "media_error_exp2_kkd":
            case "media_finish_exp2_kkd":
            case "media_pause_exp2_kkd":
            case "org1.videolan.vlc.remote.Pause_new_kkd":
            case "org1.videolan.vlc.remote.PlayPause_new_kkd":
                MiniControllerFragment1.playPauseView.setImageResource(R.drawable.ic_play);
                MiniControllerFragment1.subTitleView.setText(bar.getResources().getString(
                        action.equals("media_error_exp2_kkd") ? R.string.mediaplayer_yok : R.string.mediaplayer_pause));
                break;
            // Playback resumed: the icon offers pause, and the bar rebuilds its subtitle in place
            // of the pause text.
            case "ACTION_REMOTE_PLAY_exp2_kkd":
                MiniControllerFragment1.playPauseView.setImageResource(R.drawable.ic_pause);
                bar.updateSubTitle();
                break;
            default:
                // title changes and the notification's play/pause
                bar.updatePlayPauseState();
        }
    }

    static void controlService(AudioService service, String action) {
        switch (action) {
            case "ACTION_REMOTE_PLAY_exp2_kkd":
                // Resumes only a player that exists and is idle, so a repeated play broadcast does
                // nothing.
                if (AudioService.mediaPlayer != null && !AudioService.mediaPlayer.isPlaying()) {
                    service.resumePlayback();
                }
                break;
            case "media_pause_exp2_kkd":
            case "org1.videolan.vlc.remote.Pause_new_kkd":
            case "org1.videolan.vlc.remote.PlayPause_new_kkd":
                // Pauses only a player that is playing, so here PlayPause acts purely as pause.
                if (AudioService.mediaPlayer != null && AudioService.mediaPlayer.isPlaying()) {
                    service.pausePlayback();
                }
                break;
            case "expo2.videolan.vlc.remote.Backward_new_kkd":
                if (AudioService.mediaPlayer != null) {
                    // Steps back 10,000 ms and clamps at the start. For example, at 4,000 ms, 4000
                    // - 10000 = -6000 becomes 0.
                    AudioService.mediaPlayer.seekTo(Math.max(0, AudioService.mediaPlayer.getCurrentPosition() - 10000));
                }
                break;
            case "stop_kkd":
            case "pause_kkd":
            case "share_kkd":
                // Sends the action back through the service's own onStartCommand as the
                // command_kkd extra of a bare intent, with flags and startId both 0.
                service.onStartCommand(new Intent().putExtra("command_kkd", action), 0, 0);
                break;
            case "media_error_exp2_kkd":
            case "media_finish_exp2_kkd":
                // Clears the flags that NetworkUtils.isPlaying and
                // MediaPlayerActivity.updateProgress read; the player itself is not touched.
                MiniControllerFragment1.isPlaying = false;
                MediaPlayerActivity.isPlaying = false;
                break;
            case "activty_close_kkd":
                // Stops the service once the activity-close broadcast arrives.
                service.stopSelf();
                break;
        }
    }
}
