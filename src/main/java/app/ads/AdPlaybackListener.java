/*
 * Player listener that drives either the ad screen or the shared playback controller from
 * playback-state changes, chosen by a mode fixed at construction. In mode 0 it reads and updates
 * the target AdActivity's views and flags. On state 3 it picks a layout from displayMode. On state
 * 4 it turns off the player controls, marks the ad finished and may start a click-report task. On
 * state 1 it finishes the ad. In mode 1 it calls PlaybackController.instance on states 3 and 1.
 * Every other callback does nothing.
 */
package app.ads;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.metadata.Metadata;
import com.mobilrek.ads.AdActivity;

import app.player.AudioAttributes;
import app.player.MediaInfo;
import app.player.MediaItem;
import app.player.MediaItemData;
import app.player.PlaybackParameters;
import app.player.PlayerListener;
import app.player.PlayerMetadata;
import app.player.PositionInfo;
import app.player.Timeline;
import app.player.TimelineWindow;
import app.player.Tracks;

import app.video.VideoSize;

import java.util.List;

import app.tracks.TrackSelectionParameters;

import app.text.Cues;

import app.validation.Validator;

public final class AdPlaybackListener implements PlayerListener {
    /**
     * Cast to AdActivity in mode 0 and never read in mode 1, which goes through
     * PlaybackController.instance instead.
     */
    public final KeyEvent.Callback target;
    public final int mode; // 0: AdActivity, 1: PlaybackController

    public AdPlaybackListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // app.player.PlayerListener
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override // app.player.PlayerListener
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override // app.player.PlayerListener
    public void onItemsChanged(List list) {
    }

    @Override // app.player.PlayerListener
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override // app.player.PlayerListener
    public void onPlaybackStateChanged(int playbackState) {
        // Mode 0 requires target to be an AdActivity, because any other type throws
        // ClassCastException at the first cast below.
        if (mode == 0) {
            // State 2 is ignored in both modes, and so is any value other than 1, 3 or 4.
            if (playbackState != 2) {
                if (playbackState == 3) {
                    // displayMode 1 shows the content view and the close button through layout 1;
                    // every other value shows the overlay through layout 2 and leaves the close
                    // button's visibility as it was.
                    if (((AdActivity) this.target).displayMode == 1) {
                        ((AdActivity) this.target).applyLayout(1);
                        ((AdActivity) this.target).contentView.setVisibility(View.VISIBLE);
                        ((AdActivity) this.target).overlayView.setVisibility(View.GONE);
                        ((AdActivity) this.target).closeButton.setVisibility(View.VISIBLE);
                    } else {
                        ((AdActivity) this.target).applyLayout(2);
                        ((AdActivity) this.target).contentView.setVisibility(View.GONE);
                        ((AdActivity) this.target).overlayView.setVisibility(View.VISIBLE);
                    }
                } else if (playbackState == 4) {
                    // On state 4 the controls are turned off, only the loading view stays visible,
                    // and finished is set before any report starts; the null check lets these
                    // steps run whether or not s is null.
                    if (((AdActivity) this.target).playerView.s != null) {
                        ((AdActivity) this.target).playerView.s.g();
                    }
                    ((AdActivity) this.target).playerView.setUseController(false);
                    ((AdActivity) this.target).loadingView.setVisibility(View.VISIBLE);
                    ((AdActivity) this.target).contentView.setVisibility(View.GONE);
                    ((AdActivity) this.target).overlayView.setVisibility(View.GONE);
                    ((AdActivity) this.target).finished = true;
                    // Without an ad URL the end is recorded but not reported; the mode-1
                    // AdClickTask reports "1" to the activity when it completes, and any exception
                    // while starting it is dropped.
                    if (Validator.isPresent(((AdActivity) this.target).adUrl)) {
                        try {
                            new AdClickTask((AdActivity) this.target, 1).execute();
                        } catch (Exception ignored) {
                        }
                    }
                } else if (playbackState == 1) {
                    ((AdActivity) this.target).finishAd();
                }
            }
        } else {
            // Controller mode never touches target: the static instance handles state 3 as ready
            // and state 1 as idle, and state 4 is ignored.
            if (playbackState != 2) {
                if (playbackState == 3) {
                    // The catch also covers a null PlaybackController.instance, because the call
                    // would throw NullPointerException inside the try.
                    try {
                        PlaybackController.instance.handleReady();
                    } catch (Exception ignored) {
                    }
                } else if (playbackState == 1) {
                    try {
                        PlaybackController.instance.handleIdle();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override // app.player.PlayerListener
    public void onMediaItemChanged(MediaItem mediaItem) {
    }

    @Override // app.player.PlayerListener
    public void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }

    @Override // app.player.PlayerListener
    public void onMediaItemUpdated(MediaItem mediaItem) {
    }

    @Override // app.player.PlayerListener
    public void onRenderedFirstFrame() {
    }

    @Override // app.player.PlayerListener
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override // app.player.PlayerListener
    public void onVolumeChanged(float volume) {
    }

    @Override // app.player.PlayerListener
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override // app.player.PlayerListener
    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override // app.player.PlayerListener
    public void onTrackSelectionParametersChanged(TrackSelectionParameters preferences) {
    }

    @Override // app.player.PlayerListener
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override // app.player.PlayerListener
    public void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    @Override // app.player.PlayerListener
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override // app.player.PlayerListener
    public void onPlayerMetadataChanged(PlayerMetadata metadata) {
    }

    @Override // app.player.PlayerListener
    public void onMetadata(Metadata metadata) {
    }

    @Override // app.player.PlayerListener
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override // app.player.PlayerListener
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override // app.player.PlayerListener
    public void onMediaInfoChanged(MediaInfo mediaInfo) {
    }

    @Override // app.player.PlayerListener
    public void onCues(Cues cues) {
    }

    @Override // app.player.PlayerListener
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override // app.player.PlayerListener
    public void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override // app.player.PlayerListener
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override // app.player.PlayerListener
    public void onTracksChanged(Tracks tracks) {
    }

    @Override // app.player.PlayerListener
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override // app.player.PlayerListener
    public void onMediaItemDataChanged(MediaItemData mediaItemData) {
    }

    @Override // app.player.PlayerListener
    public void onTimelineWindowChanged(TimelineWindow window, int reason) {
    }
}
