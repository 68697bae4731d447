/*
 * Stand-in for the Presage ad SDK, which is not served here and has no ad network to reach. The
 * network starts with no ads: a caller gives it some in available. A load takes one, a show uses
 * it up and is counted in shows. The handler is told on the main thread, after the call returns.
 */
package io.presage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Presage {
    private static final Presage INSTANCE = new Presage();

    public int available;
    public int shows;
    private boolean loaded;

    public static Presage getInstance() {
        return INSTANCE;
    }

    /** Nothing here needs the context. */
    public void setContext(Context context) {
    }

    /** There is no network to connect to. */
    public void start() {
    }

    public void load(final IADHandler handler) {
        if (!loaded && available > 0) {
            available--;
            loaded = true;
        }
        final boolean ad = loaded;
        post(new Runnable() {
            @Override
            public void run() {
                if (ad) {
                    handler.onAdAvailable();
                    handler.onAdLoaded();
                } else {
                    handler.onAdNotAvailable();
                }
            }
        });
    }

    public boolean canShow() {
        return loaded;
    }

    public void show(final IADHandler handler) {
        final boolean ad = loaded;
        if (ad) {
            loaded = false;
            shows++;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (ad) {
                    handler.onAdDisplayed();
                    handler.onAdClosed();
                } else {
                    handler.onAdNotAvailable();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
