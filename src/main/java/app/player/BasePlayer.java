package app.player;

// The kind of player a ForwardingPlayer wraps; it adds nothing to Player here.
public interface BasePlayer extends Player {
}
