/*
 * Captures the time, the output surface and the render time when the first frame is shown. It
 * replays them into onRenderedFirstFrame each time dispatch calls invoke. The fields are final, so
 * every listener receives the same values.
 */
package app.events;

// Event 26: the first frame was rendered to a surface.
public final class SurfaceEvent implements PlayerCore.Event {
    private final EventTime eventTime;
    private final Object surface;
    private final long renderTimeMs;

    public SurfaceEvent(EventTime eventTime, Object surface, long renderTimeMs) {
        this.eventTime = eventTime;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void invoke(PlayerCore.Listener listener) {
        listener.onRenderedFirstFrame(eventTime, surface, renderTimeMs);
    }
}
