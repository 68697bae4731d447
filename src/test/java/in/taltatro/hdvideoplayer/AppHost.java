/*
 * Helpers shared by every test class. answerBinding and start bring up MainActivity with a real
 * PlaybackService behind its binding. reset, together with the reflective setStatic and getStatic,
 * reaches the private statics that AudioPlaybackServiceActivity keeps from one activity to the
 * next.
 */
package in.taltatro.hdvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.startapp.android.publish.adsCommon.StartAppAd;

import in.taltatro.hdvideoplayer.service.PlaybackService;
import io.presage.IADHandler;
import io.presage.Presage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Plays the host's part for the tests: answers the service binding, starts MainActivity, and
 * resets the static ad state that a process keeps, so that no test depends on another.
 */
final class AppHost {

    static PlaybackService answerBinding() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate. Its own binder is then
        // registered, so the activity's bindService is answered with that binder.
        PlaybackService service = Robolectric.setupService(PlaybackService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class),
                service.onBind(new Intent(app, PlaybackService.class)));
        return service;
    }

    static ActivityController<MainActivity> start() {
        answerBinding();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // idle runs only the tasks due now, such as the service connection, so the five-second ad
        // check stays pending.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** A new process: no ad network has anything, no ad was shown. */
    static void reset() throws Exception {
        setStatic("_adIndex", -1);
        setStatic("lastAdTime", 0L);
        setStatic("skipIndex", 0);
        StartAppAd.available = StartAppAd.shows = 0;
        Interstitial.INVENTORY.available = Interstitial.INVENTORY.shows = 0;
        FullScreenVideo.INVENTORY.available = FullScreenVideo.INVENTORY.shows = 0;
        Presage presage = Presage.getInstance();
        presage.available = 0;
        // After this show with nothing available, shows is set back to zero, so whatever it
        // counted does not carry into the next test.
        presage.show(NO_HANDLER);
        presage.shows = 0;
        AppnextAPI.ads.clear();
        AppnextAPI.impressions.clear();
        AppnextAPI.clicks.clear();
        AppnextAPI.privacyClicks.clear();
    }

    static void setStatic(String name, Object value) throws Exception {
        // null is the receiver for a static field.
        adField(name).set(null, value);
    }

    static Object getStatic(String name) throws Exception {
        return adField(name).get(null);
    }

    /** A private static of the ad rotation in AudioPlaybackServiceActivity. */
    private static Field adField(String name) throws Exception {
        Field field = AudioPlaybackServiceActivity.class.getDeclaredField(name);
        // The fields are private, so access checks are switched off first.
        field.setAccessible(true);
        return field;
    }

    /**
     * A Presage handler that ignores every event, used for the show in reset.
     */
    private static final IADHandler NO_HANDLER = new IADHandler() {
        public void onAdAvailable() { }
        public void onAdNotAvailable() { }
        public void onAdLoaded() { }
        public void onAdDisplayed() { }
        public void onAdClosed() { }
        public void onAdError(int code) { }
    };

    private AppHost() {
    }
}
