/*
 * Keeps one shared flag. It is false until handleReady is first called, and after that the latest
 * of handleReady or handleIdle decides its value.
 */
package app.ads;

/**
 * Follows the ad video's player: ready once it can play, not ready once it is idle.
 */
public final class PlaybackController {
    public static final PlaybackController instance = new PlaybackController();
    public boolean ready;

    public void handleReady() {
        ready = true;
    }

    public void handleIdle() {
        ready = false;
    }
}
