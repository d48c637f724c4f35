package app.ads;

/**
 * Pings an ad's impression URL. Nothing is sent: the URL is recorded.
 */
public final class ImpressionTracker {
    public static ImpressionTracker instance;
    public static String lastTracked;
    public final String url;

    public ImpressionTracker(String url) {
        this.url = url;
        instance = this;
    }

    public void trackImpression() {
        lastTracked = url;
    }
}
