/*
 * Declares everything a caller can do with a player. That covers adding and removing listeners,
 * attaching and clearing video surfaces and views, and transport calls such as prepare, play,
 * pause, seekTo, seekToNext and stop. It also declares getters for state, position, buffering,
 * timeline, tracks and metadata. The interface holds no state of its own. BasePlayer extends it,
 * and ForwardingPlayer wraps an instance of it. Registered listeners receive the PlayerListener
 * callbacks.
 */
package app.player;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import app.text.Cues;
import app.tracks.TrackSelectionParameters;
import app.video.VideoSize;

// A media player as its users see it (ForwardingPlayer wraps one).
public interface Player {
    /**
     * ForwardingPlayer wraps listeners in ListenerAdapter, whose equality lets a newly built
     * adapter match the registered one when removeListener is called.
     */
    void addListener(PlayerListener playerListener);
    void clearTextureView(TextureView textureView);
    void clearVideoSurface();
    void clearVideoSurfaceView(SurfaceView surfaceView);
    Looper getApplicationLooper();
    Cues getCurrentCues();
    int getCurrentMediaItemIndex();
    int getCurrentPeriodIndex();
    TimelineWindow getCurrentWindow();
    Tracks getCurrentTracks();
    PlaybackParameters getPlaybackParameters();
    int getPlaybackState();
    VideoSize getVideoSize();
    PlayerMetadata getPlayerMetadata();
    int getRepeatMode();
    TrackSelectionParameters getTrackSelectionParameters();
    boolean isCurrentMediaItemLive();
    boolean isCurrentWindowDynamic();
    boolean isPlayWhenReady();
    boolean isPlaying();
    boolean isLoading();
    void release();
    void removeListener(PlayerListener playerListener);
    void clearMediaItems();
    boolean hasNextWindow();
    boolean hasPreviousWindow();
    int getMediaItemCount();
    void pause();
    void play();
    void prepare();
    long getTotalBufferedDuration();
    /**
     * seekTo takes a media item index plus a position in milliseconds, while setPosition takes
     * only milliseconds.
     */
    void seekTo(int mediaItemIndex, long positionMs);
    void setTrackSelectionParameters(TrackSelectionParameters trackSelectionParameters);
    void setPlayerMetadata(PlayerMetadata playerMetadata);
    void setPlayWhenReady(boolean playWhenReady);
    void setRepeatMode(int repeatMode);
    void setTextureView(TextureView textureView);
    void setVideoSurfaceView(SurfaceView surfaceView);
    long getBufferedPosition();
    long getContentBufferedPosition();
    int getAudioSessionId();
    void setPosition(long positionMs);
    DeviceInfo getDeviceInfo();
    boolean isDeviceMuted();
    long getCurrentLiveOffset();
    long getDuration();
    long getPlaybackPosition();
    long getContentPosition();
    boolean isPlayingAd();
    void seekToNext();
    void stop();
    int getCurrentWindowIndex();
    boolean isCommandAvailable(int command);
}
