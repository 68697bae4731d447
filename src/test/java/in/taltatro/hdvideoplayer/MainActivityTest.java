/*
 * Checks that MainActivity starts and reaches RESUMED under the app's Application class and an
 * AppCompat theme. It also checks that the activity holds PlaybackService only between onStart and
 * onStop.
 */
package in.taltatro.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.util.TypedValue;
import android.view.View;

import in.taltatro.hdvideoplayer.service.PlaybackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    /** The start: the README's start command runs this. */
    @Test
    public void starts() {
        MainActivity activity = AppHost.start().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertTrue(activity.getApplication() instanceof VLCApplication);
        // resolveAttribute gives false when the theme lacks AppCompat's colorPrimary.
        assertTrue(activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, new TypedValue(), true));
        // The Appnext stand-in has no ads, so the small banner gives up its place.
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
        // Prints the title, so a run from the command line shows that the start worked.
        System.out.println("MainActivity started: " + activity.getTitle());
    }

    @Test
    public void keepsPlaybackServiceBoundWhileStarted() {
        // Registers the service before the activity is built, so the bind in onStart is answered.
        PlaybackService service = AppHost.answerBinding();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // assertSame checks that mService is the very instance that was bound.
        assertSame(service, controller.get().mService);
        controller.pause().stop();
        assertNull(controller.get().mService);
        // Stopping unbinds exactly once, and mService is cleared.
        assertEquals(1, shadowOf(controller.get().getApplication()).getUnboundServiceConnections().size());
    }
}
