/*
 * Carries only a kind number. invoke calls the no-argument onRenderedFirstFrame for kind 3 and
 * does nothing for any other kind, so the signal carries no event data.
 */
package app.player;

// One listener call, chosen by its kind; kind 3 is onRenderedFirstFrame.
public final class EventSignal {
    public final int kind;

    public EventSignal(int kind) {
        this.kind = kind;
    }

    public void invoke(PlayerListener listener) {
        if (kind == 3) {
            listener.onRenderedFirstFrame();
        }
    }
}
