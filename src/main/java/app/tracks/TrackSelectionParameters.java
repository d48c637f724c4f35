package app.tracks;

// The player's track selection settings; here it is only named in Player and PlayerListener signatures.
public final class TrackSelectionParameters {
}
