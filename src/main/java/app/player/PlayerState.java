/*
 * Groups what a player keeps about itself: the PlayerCore that collects analytics, the current
 * output surface and a set of PlayerListeners. surface is null until it is set. Events reach the
 * listeners through Listeners.sendToAll, which hands one EventSignal to each listener.
 */
package app.player;

import java.util.concurrent.CopyOnWriteArraySet;

import app.events.PlayerCore;

// The inside of a player: its analytics collector, the surface it renders to and its listeners.
public final class PlayerState {
    public final PlayerCore handler;
    public Object surface;
    public final Listeners listeners = new Listeners();

    public PlayerState(PlayerCore handler) {
        this.handler = handler;
    }

    public static final class Listeners {
        /**
         * A listener added twice is kept once, and a listener may be added while sendToAll is
         * looping without breaking it.
         */
        private final CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();

        public void add(PlayerListener listener) {
            listeners.add(listener);
        }

        // Sends one event of the given kind (its event flag) to every listener.
        public void sendToAll(int eventFlag, EventSignal event) {
            // Listeners are called in the order they were added, each with the same signal.
            for (PlayerListener listener : listeners) {
                event.invoke(listener);
            }
        }
    }
}
