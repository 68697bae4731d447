/*
 * Stand-in for the StartApp ad SDK's full-screen ad, which is not served here and has no ad
 * network to reach. The network starts with no ads: a caller gives it some in available. A load
 * takes one, a show uses it up and is counted in shows.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public enum AdMode { REWARDED_VIDEO }

    public static int available;
    public static int shows;
    private boolean ready;

    public StartAppAd(Context context) {
    }

    /** There is no splash screen to turn off here. */
    public static void disableSplash() {
    }

    public void loadAd() {
        if (!ready && available > 0) {
            available--;
            ready = true;
        }
    }

    public void loadAd(AdMode mode) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        if (!ready)
            return false;
        ready = false;
        shows++;
        return true;
    }
}
