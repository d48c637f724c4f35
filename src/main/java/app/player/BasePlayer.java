package app.player;

// Base of the concrete players that a ForwardingPlayer wraps.
public abstract class BasePlayer implements Player {
}
