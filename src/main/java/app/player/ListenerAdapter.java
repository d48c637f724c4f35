/*
 * Wraps a caller's PlayerListener together with the ForwardingPlayer it was added through. Every
 * callback passes straight to the wrapped listener with the same arguments, in the same order, and
 * no event is filtered or changed. Equality and hashing use only the two fields, so a freshly
 * built adapter for the same pair matches the stored one in any set or list. Adapters from
 * different forwarders around one listener stay distinct, so the same listener can be registered
 * through two forwarders without the entries colliding.
 */
package app.player;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import app.text.Cues;
import app.tracks.TrackSelectionParameters;
import app.video.VideoSize;

import app.ads.ForwardingPlayer;

// A listener added through a ForwardingPlayer: it passes every event on to the caller's listener.
// It equals any adapter of the same forwarder and listener, so the forwarder can remove it with a
// new adapter.
public final class ListenerAdapter implements PlayerListener {
    /**
     * Used only in equals and hashCode; no callback reads it.
     */
    private final ForwardingPlayer forwardingPlayer;
    /**
     * Receives every callback. It must not be null, because equals and hashCode call its methods.
     */
    private final PlayerListener listener;

    public ListenerAdapter(ForwardingPlayer forwardingPlayer, PlayerListener listener) {
        this.forwardingPlayer = forwardingPlayer;
        this.listener = listener;
    }

    /**
     * Both fields are compared with their own equals, so the check is symmetric. Example: new
     * ListenerAdapter(f, l) equals another new ListenerAdapter(f, l), but not one built from a
     * different forwarder g.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListenerAdapter)) {
            return false;
        }
        ListenerAdapter adapter = (ListenerAdapter) other;
        return forwardingPlayer.equals(adapter.forwardingPlayer) && listener.equals(adapter.listener);
    }

    /**
     * Equal pairs give equal hashes, as equals requires. Example: forwarder hash 2 and listener
     * hash 5 give 31 * 2 + 5 = 67; larger values wrap around on int overflow, which hashing
     * allows.
     */
    @Override
    public int hashCode() {
        return 31 * forwardingPlayer.hashCode() + listener.hashCode();
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        listener.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onVolumeChanged(float volume) {
        listener.onVolumeChanged(volume);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        listener.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        listener.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onItemsChanged(List items) {
        listener.onItemsChanged(items);
    }

    @Override
    public void onMediaItemChanged(MediaItem mediaItem) {
        listener.onMediaItemChanged(mediaItem);
    }

    @Override
    public void onMediaItemUpdated(MediaItem mediaItem) {
        listener.onMediaItemUpdated(mediaItem);
    }

    @Override
    public void onMediaInfoChanged(MediaInfo mediaInfo) {
        listener.onMediaInfoChanged(mediaInfo);
    }

    @Override
    public void onMediaItemDataChanged(MediaItemData mediaItemData) {
        listener.onMediaItemDataChanged(mediaItemData);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        listener.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        listener.onPlaybackStateChanged(playbackState);
    }

    /**
     * Here reason comes before playWhenReady, and the order is kept as received.
     */
    @Override
    public void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        listener.onPlayWhenReadyChanged(reason, playWhenReady);
    }

    /**
     * The old position is passed before the new one, unchanged.
     */
    @Override
    public void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        listener.onPositionDiscontinuity(reason, oldPosition, newPosition);
    }

    /**
     * EventSignal of kind 3 calls this method, so such a signal sent to this adapter reaches the
     * wrapped listener.
     */
    @Override
    public void onRenderedFirstFrame() {
        listener.onRenderedFirstFrame();
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        listener.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        listener.onVideoSizeChanged(videoSize);
    }

    /**
     * onLoadingChanged and onIsLoadingChanged are separate callbacks, and each one forwards only
     * its own call.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        listener.onLoadingChanged(isLoading);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        listener.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        listener.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        listener.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        listener.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        listener.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        listener.onTracksChanged(tracks);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        listener.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        listener.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onPlayerMetadataChanged(PlayerMetadata metadata) {
        listener.onPlayerMetadataChanged(metadata);
    }

    /**
     * Metadata here is ExoPlayer's class, not the app's PlayerMetadata handled above.
     */
    @Override
    public void onMetadata(Metadata metadata) {
        listener.onMetadata(metadata);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        listener.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineWindowChanged(TimelineWindow window, int reason) {
        listener.onTimelineWindowChanged(window, reason);
    }

    @Override
    public void onCues(Cues cues) {
        listener.onCues(cues);
    }
}
