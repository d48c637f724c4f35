/*
 * Runnable that reports a rendered-frame event for a surface. It dispatches event 26 with a
 * SurfaceEvent through the player core, then signals listeners only if that surface is still the
 * player's current one.
 */
package app.video;

import android.view.Surface;

import app.events.EventTime;
import app.events.PlayerCore;
import app.events.SurfaceEvent;

import app.player.EventSignal;
import app.player.PlayerState;
import app.player.PlayerWrapper;

public final class FirstFrameNotifier implements Runnable {
    public final VideoEventDispatcher owner;
    public final Object surface;
    public final long timestamp;

    public FirstFrameNotifier(VideoEventDispatcher owner, Surface surface, long timestamp) {
        this.owner = owner;
        this.surface = surface;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        VideoEventListener listener = owner.listener;
        PlayerState internalState = ((PlayerWrapper) listener).state;
        PlayerCore core = (PlayerCore) internalState.handler;
        EventTime time = core.currentEventTime();
        core.dispatch(time, 26,
                new SurfaceEvent(time, surface, timestamp));
        // Reference comparison: a surface replaced after this task was created still gets the core
        // event but no listener signal.
        if (internalState.surface == surface) {
            EventSignal event = new EventSignal(3);
            internalState.listeners.sendToAll(26, event);
        }
    }
}
