// Stand-in for Audience Network's AdError (com.facebook.ads, not served here): the stand-in only reports no fill.
package com.facebook.ads;

/**
 * Only NO_FILL exists here, unlike Audience Network's AdError, which has more error constants and
 * getErrorCode and getErrorMessage.
 */
public final class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
