/*
 * Runnable that sends a timed video event to the player core on whichever thread runs it. The two
 * constructors differ only in parameter order, (long, int) versus (int, long), and that order
 * alone picks event 1021 or event 1018.
 */
package app.video;

import app.events.EventCall;
import app.events.EventTime;
import app.events.PlayerCore;

import app.player.PlayerWrapper;

public final class PlayerEventTask implements Runnable {
    public final VideoEventDispatcher owner;
    public final long value;
    public final int reason;
    public final int mode; // 0: event 1021, 1: event 1018

    /**
     * Chosen when the long comes first; for example, new PlayerEventTask(d, 500L, 2) builds mode 0
     * and dispatches 1021.
     */
    public PlayerEventTask(VideoEventDispatcher owner, long timestamp, int reason) {
        this.mode = 0;
        this.owner = owner;
        this.value = timestamp;
        this.reason = reason;
    }

    public PlayerEventTask(VideoEventDispatcher owner, int reason, long timestamp) {
        this.mode = 1;
        this.owner = owner;
        this.reason = reason;
        this.value = timestamp;
    }

    @Override
    public void run() {
        if (mode == 0) {
            dispatchEvent1021(owner, value, reason);
        } else {
            dispatchEvent1018(owner, reason, value);
        }
    }

    private static void dispatchEvent1021(VideoEventDispatcher owner, long timestamp, int reason) {
        VideoEventListener listener = owner.listener;
        PlayerCore core = (PlayerCore) ((PlayerWrapper) listener).state.handler;
        // Both paths take the event time from the core's current session id when run() executes,
        // so the event belongs to the session that is current then, not when the task was built.
        EventTime eventTime = core.eventTimeFor(core.session.currentId);
        core.dispatch(eventTime, 1021,
                new EventCall(eventTime, timestamp, reason));
    }

    private static void dispatchEvent1018(VideoEventDispatcher owner, int reason, long timestamp) {
        VideoEventListener listener = owner.listener;
        PlayerCore core = (PlayerCore) ((PlayerWrapper) listener).state.handler;
        EventTime eventTime = core.eventTimeFor(core.session.currentId);
        core.dispatch(eventTime, 1018,
                new EventCall(eventTime, reason, timestamp));
    }
}
