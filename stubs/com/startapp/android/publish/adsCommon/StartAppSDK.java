/*
 * Stand-in for the StartApp ad SDK, which is not served here and has no ad network to reach:
 * initialising it only counts the calls, where a caller can read them.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static int inits;

    /**
     * This stub only counts the call and ignores its arguments, unlike StartApp, which initialises
     * with the given app id.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        inits++;
    }
}
