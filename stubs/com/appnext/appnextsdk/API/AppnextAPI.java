/*
 * Stand-in for the Appnext ad SDK's native ads API, which is not served here and has no ad network
 * to reach. The network starts with no ads: a caller puts some in ads. A load answers on the main
 * thread, after the call returns: up to the request's count of ads, or an error when there are
 * none. Impressions, clicks and privacy clicks are recorded, one entry each, where a caller can
 * read them.
 */
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AppnextAPI {

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }

    public static final ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>();
    public static final ArrayList<AppnextAd> impressions = new ArrayList<AppnextAd>();
    public static final ArrayList<AppnextAd> clicks = new ArrayList<AppnextAd>();
    public static final ArrayList<AppnextAd> privacyClicks = new ArrayList<AppnextAd>();

    private AppnextAdListener listener;

    /**
     * Context and placement id are ignored here, unlike Appnext, which requests ads for that
     * placement.
     */
    public AppnextAPI(Context context, String placementId) {
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(AppnextAdRequest request) {
        final ArrayList<AppnextAd> loaded = new ArrayList<AppnextAd>(ads.subList(0, Math.min(request.count, ads.size())));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded.isEmpty())
                    listener.onError("No Ads");
                else
                    listener.onAdsLoaded(loaded);
            }
        });
    }

    public void adClicked(AppnextAd ad) {
        clicks.add(ad);
    }

    public void privacyClicked(AppnextAd ad) {
        privacyClicks.add(ad);
    }

    public void adImpression(AppnextAd ad) {
        impressions.add(ad);
    }
}
