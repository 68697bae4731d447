/*
 * Stand-in for the Appnext ad SDK's interstitial (see FullScreenAdStandIn): no ad network here.
 */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.ads.FullScreenAdStandIn;

public class Interstitial extends FullScreenAdStandIn {
    public static final Inventory INVENTORY = new Inventory();

    /**
     * Both arguments are ignored, unlike Appnext, which loads ads for the placement id.
     */
    public Interstitial(Context context, String placementId) {
        super(INVENTORY);
    }
}
