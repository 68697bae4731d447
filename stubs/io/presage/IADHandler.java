/*
 * Stand-in for the Presage ad SDK's ad callbacks (see Presage): no ad network here.
 */
package io.presage;

public interface IADHandler {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdDisplayed();

    void onAdClosed();

    void onAdError(int code);
}
