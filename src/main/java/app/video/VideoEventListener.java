package app.video;

// Receives the video renderer's events; the player's own listener (PlayerWrapper) is one.
public interface VideoEventListener {
}
