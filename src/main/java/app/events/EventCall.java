/*
 * Wraps one video frame statistics report so that PlayerCore.dispatch can hand it to each
 * listener. Both constructors fill the same time and count fields, and dropped records which
 * constructor ran so that invoke can choose the listener method.
 */
package app.events;

// Two video events; the constructor called decides which: (long, int) is event 1021, the frame
// processing offset, and (int, long) is event 1018, the dropped frames.
public final class EventCall implements PlayerCore.Event {
    private final EventTime eventTime;
    private final long time;
    private final int count;
    /**
     * dropped is true only from the (int, long) constructor, and it alone decides which callback
     * invoke makes.
     */
    private final boolean dropped;

    public EventCall(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
        this.eventTime = eventTime;
        this.time = totalProcessingOffsetUs;
        this.count = frameCount;
        this.dropped = false;
    }

    public EventCall(EventTime eventTime, int droppedFrames, long elapsedMs) {
        this.eventTime = eventTime;
        this.count = droppedFrames;
        this.time = elapsedMs;
        this.dropped = true;
    }

    @Override
    public void invoke(PlayerCore.Listener listener) {
        if (dropped) {
            // The argument order differs between the two calls: count comes before time here and
            // after it below, following each listener method's signature.
            listener.onDroppedVideoFrames(eventTime, count, time);
        } else {
            listener.onVideoFrameProcessingOffset(eventTime, time, count);
        }
    }
}
