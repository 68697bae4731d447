/*
 * Stand-in for the Appnext ad SDK's request for native ads (see AppnextAPI).
 */
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
    int count;

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }
}
