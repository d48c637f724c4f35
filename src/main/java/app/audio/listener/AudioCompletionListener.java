/*
 * Decides what happens when a track finishes. On API level 23 and below, loop mode 1 restarts the
 * current track; every other case goes to the service's advance-or-finish step.
 */
package app.audio.listener;

import android.media.MediaPlayer;
import android.os.Build;

import uyg.kuranikerimdinlefree.com.service.AudioService;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioService service;

    public AudioCompletionListener(AudioService service) {
        this.service = service;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Above API level 23, loopMode is not checked here, so a finished track always goes to
        // advanceOrFinish.
        if (Build.VERSION.SDK_INT <= 23) {
            if (service.loopMode == 1) {
                service.startPlayback();
            } else {
                AudioService.advanceOrFinish(service);
            }
        } else {
            AudioService.advanceOrFinish(service);
        }
    }
}
