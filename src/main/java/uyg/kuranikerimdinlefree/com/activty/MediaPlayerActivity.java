/*
 * Shows the current sura's title and a seek bar with elapsed and total time. The state is static:
 * duration and isPlaying are written from outside. shown points at the visible instance, so the
 * static updateProgress can be called without a reference and does nothing when no screen is up.
 */
package uyg.kuranikerimdinlefree.com.activty;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import helper.FavoritesManager;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.service.AudioService;

/**
 * The player screen: the current sura's title and its position against its duration, which
 * AudioService updates when playback starts, pauses and resumes.
 */
public class MediaPlayerActivity extends AppCompatActivity {
    public static int duration;
    public static boolean isPlaying;
    static MediaPlayerActivity shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        ((TextView) findViewById(R.id.playerTitle)).setText(FavoritesManager.getTitle(this));
        shown = this;
        updateProgress();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if this is still the instance shown, so a newer instance created before
        // this one is destroyed stays registered.
        if (shown == this) {
            shown = null;
        }
        super.onDestroy();
    }

    public static void updateProgress() {
        if (shown == null) {
            return;
        }
        // With no player, the position reads as 0.
        int position = AudioService.mediaPlayer == null ? 0 : AudioService.mediaPlayer.getCurrentPosition();
        SeekBar progress = (SeekBar) shown.findViewById(R.id.playerProgress);
        progress.setMax(duration);
        progress.setProgress(position);
        // While paused, for example at 65,000 of 180,000 ms, this gives "1:05 / 3:00" followed by
        // two spaces and the pause text.
        String state = isPlaying ? "" : "  " + shown.getString(R.string.mediaplayer_pause);
        ((TextView) shown.findViewById(R.id.playerTime)).setText(time(position) + " / " + time(duration) + state);
    }

    static String time(int millis) {
        // Minutes do not wrap into hours: 3,725,000 ms gives 62:05.
        return String.format("%d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
