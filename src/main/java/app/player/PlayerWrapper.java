/*
 * Keeps a reference to the PlayerState that video renderer callbacks act on; it declares no
 * callbacks of its own.
 */
package app.player;

import app.video.VideoEventListener;

// The player's own listener of its video renderer; video events reach the player's state through it.
public class PlayerWrapper implements VideoEventListener {
    public final PlayerState state;

    public PlayerWrapper(PlayerState state) {
        this.state = state;
    }
}
