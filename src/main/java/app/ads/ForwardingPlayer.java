/*
 * Player implementation that passes every call through to a wrapped player and changes only two
 * things: listeners are wrapped in a ListenerAdapter that carries this forwarding player, and
 * isCommandAvailable hides command 5. Getters return the inner player's live values without
 * caching. Setters, seeks and playback controls act on the inner player at once, so this object
 * holds no playback state of its own beyond the wrapped reference. It can be passed wherever a
 * Player is expected, and for all other commands it behaves as the inner player does.
 */
package app.ads;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import app.video.VideoSize;

import app.player.BasePlayer;
import app.player.DeviceInfo;
import app.player.ListenerAdapter;
import app.player.PlaybackParameters;
import app.player.Player;
import app.player.PlayerListener;
import app.player.PlayerMetadata;
import app.player.TimelineWindow;
import app.player.Tracks;

import app.tracks.TrackSelectionParameters;

import app.text.Cues;

public final class ForwardingPlayer implements Player {

    /**
     * Set once in the constructor and never reassigned; every method reads it, so using a
     * different inner player needs a new ForwardingPlayer.
     */
    public final Player player;

    /**
     * Takes a BasePlayer but stores it as Player, so only Player interface methods are ever called
     * on it.
     */
    public ForwardingPlayer(BasePlayer basePlayer) {
        this.player = basePlayer;
    }

    @Override // app.player.Player
    public void addListener(PlayerListener playerListener) {
        // The inner player receives the adapter, not the listener itself, so callbacks arrive
        // through ListenerAdapter with this forwarding player attached.
        ListenerAdapter eventListener = new ListenerAdapter(this, playerListener);
        this.player.addListener(eventListener);
    }

    @Override // app.player.Player
    public void clearTextureView(TextureView textureView) {
        // Arguments pass through unchanged, including null, and any checks are left to the inner
        // player.
        this.player.clearTextureView(textureView);
    }

    @Override // app.player.Player
    public void clearVideoSurface() {
        this.player.clearVideoSurface();
    }

    @Override // app.player.Player
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        this.player.clearVideoSurfaceView(surfaceView);
    }

    @Override // app.player.Player
    public Looper getApplicationLooper() {
        // Callers get the inner player's looper, not one belonging to this wrapper.
        return this.player.getApplicationLooper();
    }

    @Override // app.player.Player
    public Cues getCurrentCues() {
        return this.player.getCurrentCues();
    }

    @Override // app.player.Player
    public int getCurrentMediaItemIndex() {
        return this.player.getCurrentMediaItemIndex();
    }

    @Override // app.player.Player
    public int getCurrentPeriodIndex() {
        return this.player.getCurrentPeriodIndex();
    }

    @Override // app.player.Player
    public TimelineWindow getCurrentWindow() {
        return this.player.getCurrentWindow();
    }

    @Override // app.player.Player
    public Tracks getCurrentTracks() {
        // Tracks, cues, metadata and track selection parameters are the inner player's own
        // returned objects, handed back without copying here.
        return this.player.getCurrentTracks();
    }

    @Override // app.player.Player
    public PlaybackParameters getPlaybackParameters() {
        return this.player.getPlaybackParameters();
    }

    @Override // app.player.Player
    public int getPlaybackState() {
        // Returned as it is, with no translation of state numbers.
        return this.player.getPlaybackState();
    }

    @Override // app.player.Player
    public VideoSize getVideoSize() {
        return this.player.getVideoSize();
    }

    @Override // app.player.Player
    public PlayerMetadata getPlayerMetadata() {
        return this.player.getPlayerMetadata();
    }

    @Override // app.player.Player
    public int getRepeatMode() {
        return this.player.getRepeatMode();
    }

    @Override // app.player.Player
    public TrackSelectionParameters getTrackSelectionParameters() {
        return this.player.getTrackSelectionParameters();
    }

    @Override // app.player.Player
    public boolean isCurrentMediaItemLive() {
        return this.player.isCurrentMediaItemLive();
    }

    @Override // app.player.Player
    public boolean isCurrentWindowDynamic() {
        return this.player.isCurrentWindowDynamic();
    }

    @Override // app.player.Player
    public boolean isPlayWhenReady() {
        return this.player.isPlayWhenReady();
    }

    @Override // app.player.Player
    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    @Override // app.player.Player
    public boolean isLoading() {
        return this.player.isLoading();
    }

    @Override // app.player.Player
    public void release() {
        // Release goes straight to the inner player, because the wrapper itself holds nothing to
        // free.
        this.player.release();
    }

    @Override // app.player.Player
    public void removeListener(PlayerListener playerListener) {
        ListenerAdapter eventListener = new ListenerAdapter(this, playerListener);
        this.player.removeListener(eventListener);
    }

    @Override // app.player.Player
    public void clearMediaItems() {
        // Clearing goes to the inner player, so getMediaItemCount afterwards reports whatever that
        // player now holds.
        this.player.clearMediaItems();
    }

    @Override // app.player.Player
    public boolean hasNextWindow() {
        return this.player.hasNextWindow();
    }

    @Override // app.player.Player
    public boolean hasPreviousWindow() {
        return this.player.hasPreviousWindow();
    }

    @Override // app.player.Player
    public int getMediaItemCount() {
        return this.player.getMediaItemCount();
    }

    @Override // app.player.Player
    public void pause() {
        this.player.pause();
    }

    @Override // app.player.Player
    public void play() {
        this.player.play();
    }

    @Override // app.player.Player
    public void prepare() {
        this.player.prepare();
    }

    @Override
    public long getTotalBufferedDuration() {
        return this.player.getTotalBufferedDuration();
    }

    @Override // app.player.Player
    public void seekTo(int mediaItemIndex, long positionMs) {
        // The index and position pass through without range checks, so out-of-range values are
        // handled or rejected by the inner player.
        this.player.seekTo(mediaItemIndex, positionMs);
    }

    @Override // app.player.Player
    public void setTrackSelectionParameters(TrackSelectionParameters trackSelectionParameters) {
        // Parameters and metadata set here change on the inner player and are visible to anything
        // else that holds it.
        this.player.setTrackSelectionParameters(trackSelectionParameters);
    }

    @Override // app.player.Player
    public void setPlayerMetadata(PlayerMetadata playerMetadata) {
        this.player.setPlayerMetadata(playerMetadata);
    }

    @Override // app.player.Player
    public void setPlayWhenReady(boolean playWhenReady) {
        // isPlayWhenReady reflects this change on its next call, because both read the inner
        // player.
        this.player.setPlayWhenReady(playWhenReady);
    }

    @Override // app.player.Player
    public void setRepeatMode(int repeatMode) {
        this.player.setRepeatMode(repeatMode);
    }

    @Override // app.player.Player
    public void setTextureView(TextureView textureView) {
        this.player.setTextureView(textureView);
    }

    @Override // app.player.Player
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.player.setVideoSurfaceView(surfaceView);
    }

    @Override // app.player.Player
    public long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    @Override // app.player.Player
    public long getContentBufferedPosition() {
        return this.player.getContentBufferedPosition();
    }

    @Override // app.player.Player
    public int getAudioSessionId() {
        return this.player.getAudioSessionId();
    }

    @Override // app.player.Player
    public void setPosition(long positionMs) {
        this.player.setPosition(positionMs);
    }

    @Override // app.player.Player
    public DeviceInfo getDeviceInfo() {
        return this.player.getDeviceInfo();
    }

    @Override // app.player.Player
    public boolean isDeviceMuted() {
        return this.player.isDeviceMuted();
    }

    @Override // app.player.Player
    public long getCurrentLiveOffset() {
        return this.player.getCurrentLiveOffset();
    }

    @Override // app.player.Player
    public long getDuration() {
        // Position, duration and buffered values are all read live from the inner player, so two
        // calls in a row can differ while playback runs.
        return this.player.getDuration();
    }

    @Override // app.player.Player
    public long getPlaybackPosition() {
        return this.player.getPlaybackPosition();
    }

    @Override // app.player.Player
    public long getContentPosition() {
        return this.player.getContentPosition();
    }

    @Override // app.player.Player
    public boolean isPlayingAd() {
        return this.player.isPlayingAd();
    }

    @Override // app.player.Player
    public void seekToNext() {
        this.player.seekToNext();
    }

    @Override // app.player.Player
    public void stop() {
        this.player.stop();
    }

    @Override // app.player.Player
    public int getCurrentWindowIndex() {
        // This index getter and getCurrentMediaItemIndex each query the inner player separately,
        // and nothing here keeps them in step.
        return this.player.getCurrentWindowIndex();
    }

    /**
     * The check on command runs first, so the inner player is never asked about command 5. Only this
     * query changes, and the methods themselves still forward unconditionally.
     */
    @Override // app.player.Player
    public boolean isCommandAvailable(int command) {
        // command 5 is always reported as unavailable
        return command != 5 && this.player.isCommandAvailable(command);
    }
}
