package app.audio.listener;

import android.media.MediaPlayer;

import uyg.kuranikerimdinlefree.com.service.AudioService;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioService service;

    public AudioErrorListener(AudioService service) {
        this.service = service;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        AudioService.mediaPlayer.release();
        service.onPlaybackError();
        // Returning true tells MediaPlayer the error was handled, so the completion listener does
        // not also run (it would mark the sura listened and replace the error with the finish).
        return true;
    }
}
