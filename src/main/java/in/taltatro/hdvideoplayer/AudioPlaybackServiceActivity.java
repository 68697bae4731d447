/*
 * Runs a rotating schedule of full-screen ads around a media screen that is bound to the playback
 * service. onCreate loads the ad for the current rotation slot. A delayed runnable, activity
 * results and maybeshowAd ask startShowAd to show an ad. startShowAd shows whichever provider
 * suits the slot and is ready, then advances the slot and preloads the next one. The slot counter,
 * the time of the last ad and the skip counter are static, so the rotation and the throttle carry
 * across every instance in the process.
 */
package in.taltatro.hdvideoplayer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import in.taltatro.hdvideoplayer.gui.BaseActivity;
import in.taltatro.hdvideoplayer.gui.PlaybackServiceActivity;
import in.taltatro.hdvideoplayer.service.PlaybackService;

import io.presage.IADHandler;
import io.presage.Presage;

import java.util.Random;

public class AudioPlaybackServiceActivity extends BaseActivity implements PlaybackService.Client.Callback {
public static String STARTAPPID="YOUR_STARTAPP_APP_ID";
    public static String PLACEMENT_ID="YOUR_APPNEXT_PLACEMENT_ID";
    private FullScreenVideo mFullScreenVideo;
    private Interstitial mInterstitial;
    /**
     * Receives this activity both as its host and as the callback, so the service connection
     * arrives through onConnected and onDisconnected below. It must be driven from onStart and
     * onStop.
     */
    private final PlaybackServiceActivity.Helper mHelper = new PlaybackServiceActivity.Helper(this, this);
    // Place we will store our Service once it is bound
    protected PlaybackService mService;
    // An accessor for our interstitial Ad
    private StartAppAd mStartAppAd;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            shouldshowAd();
        }
    };
    private Handler mHandler = new Handler();
    /**
     * Rotation slot shared by all instances. The value -1 means the ad SDK is not yet initialised,
     * and onCreate sets it to 0 on the first creation in the process.
     */
    private static int _adIndex = -1;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Makes the first ad attempt five seconds after creation, still subject to the one-minute
        // throttle in shouldshowAd.
        mHandler.postDelayed(mRunnable, 5000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
        // Cancels the pending attempt, so a screen left within five seconds never runs it.
        mHandler.removeCallbacks(mRunnable);
    }

    public PlaybackServiceActivity.Helper getHelper() {
        return mHelper;
    }

    /*** PlaybackService.Client.Callback
     */

    @Override
    public void onConnected(PlaybackService service) {
        mService = service;
    }

    @Override
    public void onDisconnected() {
        mService = null;
    }

    // PRESAGE IMPLEMENTATION
    private boolean isPresageReady=false;
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Presage.getInstance().load(new IADHandler() {
                @Override
                public void onAdAvailable() {
                    android.util.Log.i("PRESAGE", "ad available");
                    isPresageReady=true;
                }

                @Override
                public void onAdNotAvailable() {
                    android.util.Log.i("PRESAGE", "no ad available");
                    isPresageReady=false;
                }

                @Override
                public void onAdLoaded() {
                    android.util.Log.i("PRESAGE", "an ad in loaded, ready to be shown");
                    isPresageReady=true;
                }

                @Override
                public void onAdDisplayed() {
                    android.util.Log.i("PRESAGE", "ad displayed");
                    isPresageReady=false;
                }

                @Override
                public void onAdClosed() {

                    android.util.Log.i("PRESAGE", "ad closed");
                    isPresageReady=false;
                }

                @Override
                public void onAdError(int code) {
                    android.util.Log.i("PRESAGE", String.format("error with code %d", code));
                    isPresageReady=false;
                }
            });
        }
    }
    ///////////////////////////////////////////////////////////////////////////////
    ////////////////////////             Ads             //////////////////////////
    ///////////////////////////////////////////////////////////////////////////////

    private static long lastAdTime = 0;
    /**
     * Sets the number of rotation slots. Below this API level it stays 1, so every index modulo 1
     * is 0 and only the StartApp slot ever loads.
     */
    private static int max_adIndex = 1;

    static {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            max_adIndex=4;
    }
    private static int skipIndex=0;


    /**
     * Preloads the provider for the current slot so it is ready at the next startShowAd. For
     * example, with four slots, index 0 loads StartApp, 1 and 3 load an Interstitial, and 2 loads
     * a FullScreenVideo.
     */
    private void loadNextAd() {
        if (_adIndex % max_adIndex == 0 ||  Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mStartAppAd = new StartAppAd(this);
            // On Jelly Bean and later, about one load in three (nextInt(3) == 1) asks for a
            // rewarded video instead of the default ad.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && new Random().nextInt(3) == 1) {
                mStartAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
            } else
                mStartAppAd.loadAd();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (_adIndex % max_adIndex == 1 || _adIndex % max_adIndex == 3) {
                mInterstitial = new Interstitial(this, PLACEMENT_ID);
                mInterstitial.loadAd();
            } else if (_adIndex % max_adIndex == 2) {
                mFullScreenVideo = new FullScreenVideo(this, PLACEMENT_ID);
                mFullScreenVideo.loadAd();
            }
        }
    }

    /**
     * Tries an ad only on every eighth call: skipIndex climbs to 8, resets to 0 and calls
     * startShowAd directly, bypassing the one-minute throttle.
     */
    public final void maybeshowAd() {
        skipIndex++;
        if (skipIndex>7){
            skipIndex=0;
            startShowAd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each return from another activity counts as a chance to show an ad.
        shouldshowAd();
    }

    public final void shouldshowAd() {
        // At most one ad per minute from this path. lastAdTime is static and covers
        // every instance.
        if (System.currentTimeMillis() - lastAdTime > DateUtils.MINUTE_IN_MILLIS)
            startShowAd();
    }

    /**
     * Picks a provider by slot and falls back to the interstitial if nothing else showed. Slot 0
     * uses StartApp, slot 1 uses Presage and slot 2 uses the full-screen video. Slot 3 reaches
     * only the fallback. For example, with the index at 1 and Presage not ready, a loaded
     * interstitial is shown, the index moves to 2 and a video is preloaded.
     */
    public final void startShowAd() {
        boolean adShown=false;
        if (_adIndex % max_adIndex == 0){
            adShown= startapp();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // isPresageReady tracks the latest Presage callback, so this slot is skipped until an ad
            // is reported available or loaded.
            if (_adIndex % max_adIndex == 1 && isPresageReady && Presage.getInstance().canShow()) {
                // Counted as shown as soon as show is called, so the rotation advances whatever
                // the later callbacks report.
                adShown=true;
                Presage.getInstance().show(new IADHandler() {
                    @Override
                    public void onAdAvailable() {
                        android.util.Log.i("PRESAGE", "ad available");
                        isPresageReady=true;
                    }

                    @Override
                    public void onAdNotAvailable() {
                        android.util.Log.i("PRESAGE", "no ad available");
                        isPresageReady=false;
                    }

                    @Override
                    public void onAdLoaded() {
                        android.util.Log.i("PRESAGE", "an ad in loaded, ready to be shown");
                        isPresageReady=true;
                    }

                    @Override
                    public void onAdDisplayed() {
                        android.util.Log.i("PRESAGE", "ad displayed");
                        isPresageReady=false;
                    }

                    @Override
                    public void onAdClosed() {
                        android.util.Log.i("PRESAGE", "ad closed");
                        isPresageReady=false;
                    }

                    @Override
                    public void onAdError(int code) {
                        android.util.Log.i("PRESAGE", String.format("error with code %d", code));
                        isPresageReady=false;
                    }
                });

            }
            // The adShown check keeps a slot-1 Presage ad from also triggering a video.
            if (_adIndex % max_adIndex == 2 && !adShown) {
                adShown=fullscreenvideo();
            }
            if (!adShown) {
                adShown=interstitial();
            }
        }
        // Only a shown ad advances the slot and resets the throttle. If no provider was ready, the
        // same slot is retried on the next call.
        if (adShown){
            _adIndex++;
            lastAdTime = System.currentTimeMillis();
            loadNextAd();
        }
    }
    private boolean fullscreenvideo() {
        if (mFullScreenVideo!=null && mFullScreenVideo.isAdLoaded()){
            mFullScreenVideo.showAd();
            // Starts loading a fresh video on the same object straight after showing one.
            mFullScreenVideo.loadAd();
            return true;
        }
        return false;
    }

    private boolean interstitial() {
        if (mInterstitial!=null && mInterstitial.isAdLoaded()){
            mInterstitial.showAd();
            return true;
        }
        return false;
    }

    private boolean startapp() {
        // Counts only when showAd itself reports success, so a ready ad that fails to display does
        // not advance the rotation.
        if (mStartAppAd!=null && mStartAppAd.isReady())
            return mStartAppAd.showAd();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static index doubles as a once-per-process guard, so the SDK is initialised only by
        // the first instance created.
        if (_adIndex==-1){
            StartAppSDK.init(this,STARTAPPID,false);
            _adIndex=0;
        }
        StartAppAd.disableSplash();
        loadNextAd();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            Presage.getInstance().setContext(getBaseContext());
            Presage.getInstance().start();
        }
    }

}
