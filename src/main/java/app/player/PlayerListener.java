/*
 * Lists every callback a Player can send. Each one is a default method with an empty body, so an
 * implementer overrides only the events it handles, and a new event needs no change in existing
 * listeners. ListenerAdapter overrides all of them to forward, and EventSignal calls
 * onRenderedFirstFrame through this interface. Some pairs look alike but are separate calls:
 * onLoadingChanged and onIsLoadingChanged, onVolumeChanged and onDeviceVolumeChanged, and
 * onMediaItemChanged and onMediaItemUpdated.
 */
package app.player;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import app.text.Cues;
import app.tracks.TrackSelectionParameters;
import app.video.VideoSize;

// Receives the events of a Player; each event does nothing unless overridden.
public interface PlayerListener {
    /**
     * Reports the volume as an int together with a muted flag, whereas onVolumeChanged receives a
     * float.
     */
    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onItemsChanged(List items) {
    }

    default void onMediaItemChanged(MediaItem mediaItem) {
    }

    default void onMediaItemUpdated(MediaItem mediaItem) {
    }

    default void onMediaInfoChanged(MediaInfo mediaInfo) {
    }

    default void onMediaItemDataChanged(MediaItemData mediaItemData) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    /**
     * reason comes first, then the new flag.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }

    /**
     * Takes no arguments, unlike PlayerCore.Listener.onRenderedFirstFrame, which receives the
     * event time, the output and the render time.
     */
    default void onRenderedFirstFrame() {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    default void onTracksChanged(Tracks tracks) {
    }

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onPlayerMetadataChanged(PlayerMetadata metadata) {
    }

    /**
     * Uses ExoPlayer's Metadata class; onPlayerMetadataChanged uses the app's own PlayerMetadata.
     */
    default void onMetadata(Metadata metadata) {
    }

    default void onTimelineChanged(Timeline timeline, int reason) {
    }

    default void onTimelineWindowChanged(TimelineWindow window, int reason) {
    }

    default void onCues(Cues cues) {
    }
}
