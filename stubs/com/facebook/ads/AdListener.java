// Stand-in for Audience Network's AdListener (com.facebook.ads, not served here): only the error callback is ever called.
package com.facebook.ads;

/**
 * Only onError is declared here, while Audience Network's AdListener also declares onAdLoaded,
 * onAdClicked and onLoggingImpression.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);
}
