/*
 * The listener is final, so every task posted through this dispatcher reaches the same
 * VideoEventListener.
 */
package app.video;

// The player's video event dispatcher: it holds the listener that its posted tasks
// (FirstFrameNotifier, PlayerEventTask) reach.
public final class VideoEventDispatcher {
    public final VideoEventListener listener;

    public VideoEventDispatcher(VideoEventListener listener) {
        this.listener = listener;
    }
}
