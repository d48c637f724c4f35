// Stand-in for Audience Network's AdSettings (com.facebook.ads, not served here): test devices are not needed without a network.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    /**
     * The hash is ignored here, while Audience Network marks that device for test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
