package app.player;

// A player value type; here it is only named in Player and PlayerListener signatures.
public final class PositionInfo {
}
