// A plain stand-in for the Audience Network ad SDK, which no registry serves: an empty banner
// view that can be added to a layout; loadAd() shows no ad and destroy() has nothing to release.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Loads nothing, unlike the SDK, which requests an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
