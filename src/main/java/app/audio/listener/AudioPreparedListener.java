/*
 * Starts playback on the service as soon as the media player reports it is prepared, and does
 * nothing else.
 */
package app.audio.listener;

import android.media.MediaPlayer;

import uyg.kuranikerimdinlefree.com.service.AudioService;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioService service;

    public AudioPreparedListener(AudioService service) {
        this.service = service;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        service.startPlayback();
    }
}
