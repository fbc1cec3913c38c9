// A plain stand-in for the Audience Network ad SDK, which no registry serves: it lets the
// app's banner code run and shows no ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Empty here; the SDK initializes itself.
     */
    public static void initialize(Context context) {
    }
}
