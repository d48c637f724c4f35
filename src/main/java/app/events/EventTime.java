/*
 * An immutable stamp built by PlayerCore.eventTimeFor. periodId is null whenever no media period
 * has been set in the session.
 */
package app.events;

// When an analytics event happened: the media period that was playing.
public final class EventTime {
    public final Object periodId;

    public EventTime(Object periodId) {
        this.periodId = periodId;
    }
}
