// Stand-in for Audience Network's AdSize (com.facebook.ads, not served here).
package com.facebook.ads;

/**
 * Only one size exists here, while Audience Network also offers sizes such as BANNER_HEIGHT_90 and
 * RECTANGLE_HEIGHT_250.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
