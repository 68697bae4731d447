/*
 * Stand-in for the Appnext ad SDK's native ad (see AppnextAPI): a caller makes one from its values.
 */
package com.appnext.appnextsdk.API;

public class AppnextAd {
    private final String adTitle;
    private final String buttonText;
    private final String storeRating;
    private final String storeDownloads;
    private final String imageURL;
    private final String imageURLWide;

    public AppnextAd(String adTitle, String buttonText, String storeRating, String storeDownloads,
                     String imageURL, String imageURLWide) {
        this.adTitle = adTitle;
        this.buttonText = buttonText;
        this.storeRating = storeRating;
        this.storeDownloads = storeDownloads;
        this.imageURL = imageURL;
        this.imageURLWide = imageURLWide;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getStoreRating() {
        return storeRating;
    }

    public String getStoreDownloads() {
        return storeDownloads;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getImageURLWide() {
        return imageURLWide;
    }
}
