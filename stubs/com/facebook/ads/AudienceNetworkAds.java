// Stand-in for Audience Network's AudienceNetworkAds (com.facebook.ads, not served here): nothing to initialize.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here, while Audience Network starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
