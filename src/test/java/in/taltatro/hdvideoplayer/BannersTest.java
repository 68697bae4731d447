/*
 * Checks the Appnext banners against ads placed in AppnextAPI's lists: the small banner in
 * MainActivity's layout, and a large one built by hand. A local HTTP server on a free port serves
 * the app's own icon, so the small banner's image fetch has something to download. The test then
 * polls the main looper until that image arrives.
 */
package in.taltatro.hdvideoplayer;

import static android.os.Looper.getMainLooper;
import static in.taltatro.hdvideoplayer.DialogsTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.sun.net.httpserver.HttpServer;

import in.taltatro.hdvideoplayer.gui.view.AppNextBanner;
import in.taltatro.hdvideoplayer.gui.view.AppNextBannerLarge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannersTest {
    private HttpServer server;
    private String iconUrl;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // The path is relative to the working directory, so the tests have to run from the module
        // folder.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png"));
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        iconUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void smallBannerShowsAnAdAndReportsIt() throws Exception {
        AppnextAd ad = new AppnextAd("Player Pro", "Get", "4.5", "1,500,000", iconUrl, iconUrl);
        AppnextAPI.ads.add(ad);
        AppNextBanner banner = (AppNextBanner) AppHost.start().get().findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The download count is shortened, so 1,500,000 shows as 1M followed by the word
        // downloads.
        for (String text : new String[] {"Player Pro", "Get", "4.5", "1M downloads"})
            assertNotNull(text, findText(banner, text));
        // One impression is recorded as soon as the ad is displayed, with no tap.
        assertEquals(Collections.singletonList(ad), AppnextAPI.impressions);

        // A tap on the button is an ad click; one on the privacy icon, first in its row, is not.
        tap(findText(banner, "Get"));
        assertEquals(Collections.singletonList(ad), AppnextAPI.clicks);
        // The title's grandparent is the row; its first child is the privacy icon and its second
        // the image.
        ViewGroup row = (ViewGroup) findText(banner, "Player Pro").getParent().getParent();
        tap(row.getChildAt(0));
        assertEquals(Collections.singletonList(ad), AppnextAPI.privacyClicks);
        assertEquals(Collections.singletonList(ad), AppnextAPI.clicks);

        // The icon comes from the ad's image URL, fetched off the main thread.
        ImageView icon = (ImageView) row.getChildAt(1);
        // Waits up to 100 rounds of 50 ms, about five seconds, idling the main looper each time so
        // the image posted back from the fetch thread gets applied.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());

        // A count that is not a number is passed through unchanged, before the word downloads.
        AppnextAPI.ads.set(0, new AppnextAd("Player Pro", "Get", "4.5", "Lots", iconUrl, iconUrl));
        banner.loadNextAd(AudioPlaybackServiceActivity.PLACEMENT_ID);
        shadowOf(getMainLooper()).idle();
        assertNotNull(findText(banner, "Lots downloads"));
    }

    /** A finger's press and release at the middle of the view, through its window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Coordinates are in window space because the events go through the root view, which
        // routes them by position.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void largeBannerShowsTheSecondOfTwoAds() {
        AppnextAPI.ads.add(new AppnextAd("First app", "Get", "4.1", "10", "", ""));
        AppnextAPI.ads.add(new AppnextAd("Second app", "Open", "3.9", "2,500", "", ""));
        AppNextBannerLarge banner = new AppNextBannerLarge(AppHost.start().get());
        banner.loadNextAd(AudioPlaybackServiceActivity.PLACEMENT_ID);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // With two ads, the large banner uses the second and leaves out the first; 2,500 shows as
        // 2K.
        assertNull(findText(banner, "First app"));
        assertNotNull(findText(banner, "Second app"));
        assertNotNull(findText(banner, "2K downloads"));
        // Disabling the button hides it entirely.
        banner.setButtonEnabled(false);
        assertEquals(View.GONE, findText(banner, "Open").getVisibility());
    }
}
