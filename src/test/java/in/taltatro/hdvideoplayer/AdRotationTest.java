/*
 * Drives the ad rotation of AudioPlaybackServiceActivity through MainActivity on Robolectric's
 * paused main looper, reading each network's show count after moving the fake clock. Each test
 * fills the ad inventories with giveAds and may seed the private slot index through AppHost. It
 * then checks which network showed after the initial delay, after a minute passed, on the eighth
 * call, or after the activity stopped.
 */
package in.taltatro.hdvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import io.presage.Presage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// Instrumented, the app reads Robolectric's clock from System.currentTimeMillis().
@Config(instrumentedPackages = "in.taltatro.hdvideoplayer")
public class AdRotationTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // The fake clock starts near 0: a device up for a minute has shown no ad in the last one.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    }

    /**
     * Sets how many ads each network can deliver, in the same order as shows().
     */
    private static void giveAds(int startApp, int presage, int video, int interstitial) {
        StartAppAd.available = startApp;
        Presage.getInstance().available = presage;
        FullScreenVideo.INVENTORY.available = video;
        Interstitial.INVENTORY.available = interstitial;
    }

    /** Shows so far: StartApp, Presage, Appnext video, Appnext interstitial. */
    private static int[] shows() {
        return new int[] {StartAppAd.shows, Presage.getInstance().shows, FullScreenVideo.INVENTORY.shows,
                Interstitial.INVENTORY.shows};
    }

    private static void waitSeconds(long seconds) {
        // idleFor moves the fake clock forward and runs every main-looper task that falls due in
        // that time.
        shadowOf(getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void showsOneAdAMinuteInTurn() {
        giveAds(9, 9, 9, 9);
        int inits = StartAppSDK.inits;
        MainActivity activity = AppHost.start().get();
        assertEquals(inits + 1, StartAppSDK.inits);
        assertArrayEquals(new int[] {0, 0, 0, 0}, shows());
        // No ad shows during setup; the first one, StartApp's, appears once five seconds have
        // passed.
        waitSeconds(5);
        assertArrayEquals(new int[] {1, 0, 0, 0}, shows());
        // Less than a minute has passed since the last ad, so this call shows nothing.
        activity.shouldshowAd();
        assertArrayEquals(new int[] {1, 0, 0, 0}, shows());

        waitSeconds(61);
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
        // Returning from another activity with a result triggers the next check, which here falls
        // on Presage's slot.
        activity.startActivityForResult(picker, 1);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
        shadowOf(getMainLooper()).idle();
        assertArrayEquals(new int[] {1, 1, 0, 0}, shows());
        waitSeconds(61);
        // Each further minute moves one slot on: the video first, then the interstitial.
        activity.shouldshowAd();
        assertArrayEquals(new int[] {1, 1, 1, 0}, shows());
        waitSeconds(61);
        activity.shouldshowAd();
        assertArrayEquals(new int[] {1, 1, 1, 1}, shows());

        // The SDK is initialised once per process.
        AppHost.start();
        assertEquals(inits + 1, StartAppSDK.inits);
    }

    @Test
    public void fallsBackToALoadedInterstitialElseKeepsTheSlot() throws Exception {
        giveAds(0, 0, 0, 9);
        AppHost.setStatic("_adIndex", 1);
        // Slot 1 preloads the interstitial, which stands in for the Presage ad that is missing.
        MainActivity activity = AppHost.start().get();
        waitSeconds(5);
        assertArrayEquals(new int[] {0, 0, 0, 1}, shows());
        // The fallback still advances the index, from 1 to 2.
        assertEquals(2, AppHost.getStatic("_adIndex"));
        // Slot 2 has no video and no loaded interstitial: nothing shows, the slot stays.
        waitSeconds(61);
        activity.shouldshowAd();
        assertArrayEquals(new int[] {0, 0, 0, 1}, shows());
        assertEquals(2, AppHost.getStatic("_adIndex"));
    }

    @Test
    public void slotThreeHasItsOwnInterstitialAfterSlotOneUsedOne() throws Exception {
        // One video and nine interstitials. The five-second check uses an interstitial for slot 1,
        // and shouldshowAd after the extra minute shows the video for slot 2.
        giveAds(0, 0, 1, 9);
        AppHost.setStatic("_adIndex", 1);
        // Slot 1 has no Presage ad and uses the interstitial, slot 2 shows the video.
        MainActivity activity = AppHost.start().get();
        waitSeconds(5 + 61);
        activity.shouldshowAd();
        assertArrayEquals(new int[] {0, 0, 1, 1}, shows());
        waitSeconds(61);
        // Slot 3 loads a second interstitial of its own, so the interstitial count reaches 2 and
        // the index ends at 4.
        activity.shouldshowAd();
        assertArrayEquals(new int[] {0, 0, 1, 2}, shows());
        assertEquals(4, AppHost.getStatic("_adIndex"));
    }

    @Test
    public void everyEighthCallForcesAnAdWithinTheMinute() {
        giveAds(9, 9, 9, 9);
        MainActivity activity = AppHost.start().get();
        waitSeconds(5);
        // After the first ad, seven calls within the minute show nothing; the eighth shows the
        // next slot regardless of the time.
        for (int i = 0; i < 7; i++)
            activity.maybeshowAd();
        assertArrayEquals(new int[] {1, 0, 0, 0}, shows());
        activity.maybeshowAd();
        assertArrayEquals(new int[] {1, 1, 0, 0}, shows());
    }

    @Test
    public void stoppingDropsThePendingCheck() {
        giveAds(9, 9, 9, 9);
        // Stopping before the five seconds pass removes the pending check, so idling afterwards
        // shows nothing.
        AppHost.start().pause().stop();
        waitSeconds(5);
        assertArrayEquals(new int[] {0, 0, 0, 0}, shows());
    }
}
