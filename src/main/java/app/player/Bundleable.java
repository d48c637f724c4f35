package app.player;

// Marks a player value type that can be saved under its field keys.
public interface Bundleable {
}
