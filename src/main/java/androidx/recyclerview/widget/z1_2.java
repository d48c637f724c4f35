package androidx.recyclerview.widget;

import app.video.VideoEventListener;

// The player's video event dispatcher under a repackaged name (not recyclerview): it holds the
// listener that its posted tasks (FirstFrameNotifier, PlayerEventTask) reach.
public final class z1_2 {
    public final VideoEventListener b;

    public z1_2(VideoEventListener listener) {
        this.b = listener;
    }
}
