// Stand-in for Audience Network's Ad (com.facebook.ads, not served here): what an ad listener is told about.
package com.facebook.ads;

/**
 * Empty here, unlike Audience Network's Ad, which declares methods such as getPlacementId and
 * destroy.
 */
public interface Ad {
}
