package app.text;

// The player's current subtitle cues; here it is only named in Player and PlayerListener signatures.
public final class Cues {
}
