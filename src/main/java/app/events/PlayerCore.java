/*
 * Stamps and delivers analytics events. A caller takes currentEventTime, which reads
 * session.currentId, builds an Event carrying that time and passes both to dispatch. dispatch then
 * calls the event's invoke once for each registered listener, in the order the listeners were
 * added. Because the set is copy-on-write, a listener added during a dispatch does not break the
 * loop, but it is not called for that event.
 */
package app.events;

import java.util.concurrent.CopyOnWriteArraySet;

// The player's analytics collector: it stamps each event with the current media period and sends
// it to its listeners.
public final class PlayerCore {
    public final Session session = new Session();
    /**
     * Adding the same listener twice keeps only one entry, so it is called once per event.
     */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public EventTime currentEventTime() {
        return eventTimeFor(session.currentId);
    }

    public EventTime eventTimeFor(Object periodId) {
        return new EventTime(periodId);
    }

    /**
     * Each listener receives the values stored inside the event object; the event builds the
     * actual callback arguments.
     */
    public void dispatch(EventTime eventTime, int eventFlag, Event event) {
        for (Listener listener : listeners) {
            event.invoke(listener);
        }
    }

    // Tracks the media period being played.
    public static final class Session {
        /**
         * currentId is null until the player sets it, and events stamped before then carry a null
         * period.
         */
        public Object currentId;
    }

    /**
     * Binds one listener call to its arguments, so dispatch works the same way for every kind of
     * event.
     */
    public interface Event {
        void invoke(Listener listener);
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface Listener {
        default void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        }

        default void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
        }

        default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        }
    }
}
