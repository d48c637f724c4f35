/*
 * Turns audio focus changes into broadcast intents sent through the service. The three kinds of
 * loss all send the same play/pause intent. The three kinds of gain send a remote-play intent
 * instead. Either is sent only while the shared static media player exists, and on gain only when
 * the stored "sound_out" preference is also on.
 */
package app.audio.listener;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import prefs.PreferenceNames;

import uyg.kuranikerimdinlefree.com.service.AudioService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioService service;

    public AudioFocusListener(AudioService service) {
        this.service = service;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:

                // The null check on the shared static player means nothing is broadcast before a
                // player has been created, and any exception from sending is swallowed so it does
                // not escape the focus callback.
                try {
                    if (AudioService.mediaPlayer != null) {
                        Intent videolanintent = new Intent("org1.videolan.vlc.remote.PlayPause_new_kkd");
                        service.sendBroadcast(videolanintent);
                    }
                } catch (Exception e) {
                }
                // Lost focus for an unbounded amount of time: request a play/pause toggle
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                try {
                    if (AudioService.mediaPlayer != null) {
                        Intent videolanintent = new Intent("org1.videolan.vlc.remote.PlayPause_new_kkd");
                        service.sendBroadcast(videolanintent);
                    }
                } catch (Exception e) {
                }

                // Lost focus for a short time: request a play/pause toggle
                break;
            // No volume lowering happens here; this case sends the same toggle intent as a full
            // loss.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                try {
                    if (AudioService.mediaPlayer != null) {
                        Intent videolanintent = new Intent("org1.videolan.vlc.remote.PlayPause_new_kkd");
                        service.sendBroadcast(videolanintent);
                    }
                } catch (Exception e) {
                }
                // Lost focus but ducking is allowed: still request a play/pause toggle
                break;
            // All three gain kinds share one branch, so a transient gain resumes the same way as a
            // permanent one.
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                try {
                    // Preferences are read through the static AudioService.instance rather than
                    // the held service field; if that instance is null, the resulting exception is
                    // caught and nothing is sent.
                    Context context = AudioService.instance;
                    // A missing "sound_out" key counts as true, so resuming on focus gain is on by
                    // default.
                    boolean sound_out = context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).getBoolean("sound_out", true);
                    if (sound_out) {
                        if (AudioService.mediaPlayer != null) {
                            Intent videolanintent = new Intent("ACTION_REMOTE_PLAY_exp2_kkd");
                            service.sendBroadcast(videolanintent);
                        }
                    }
                } catch (Exception e) {
                }

                // Gained focus
                break;
        }
    }
}
