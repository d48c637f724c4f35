// Stand-in for the ad SDK's impression ping (not served here): nothing is sent; the URL is recorded.
package app.ads;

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
