/*
 * Stand-in for the Appnext ad SDK's full-screen ads, which are not served here and have no ad
 * network to reach. Each kind of ad has its own Inventory: it starts with no ads, a caller gives
 * it some in available. A load takes one, a show uses it up and is counted in shows.
 */
package com.appnext.ads;

public abstract class FullScreenAdStandIn {

    public static class Inventory {
        public int available;
        public int shows;
    }

    private final Inventory inventory;
    private boolean loaded;

    protected FullScreenAdStandIn(Inventory inventory) {
        this.inventory = inventory;
    }

    public void loadAd() {
        if (!loaded && inventory.available > 0) {
            inventory.available--;
            loaded = true;
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (loaded) {
            loaded = false;
            inventory.shows++;
        }
    }
}
