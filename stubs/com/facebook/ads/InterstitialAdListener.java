// Stand-in for Audience Network's InterstitialAdListener (com.facebook.ads, not served here).
package com.facebook.ads;

/**
 * Empty here, while Audience Network's version adds onInterstitialDisplayed and
 * onInterstitialDismissed.
 */
public interface InterstitialAdListener extends AdListener {
}
