/*
 * Stand-in for the Appnext ad SDK's full-screen video (see FullScreenAdStandIn): no ad network here.
 */
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.ads.FullScreenAdStandIn;

public class FullScreenVideo extends FullScreenAdStandIn {
    public static final Inventory INVENTORY = new Inventory();

    public FullScreenVideo(Context context, String placementId) {
        // Context and placementId are ignored here, unlike the Appnext SDK, which requests ads for
        // that placement.
        super(INVENTORY);
    }
}
