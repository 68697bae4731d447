/*
 * Tests MainActivity's back-key dialogs against the "recent" preferences: RateDialog while "rated"
 * is false, and ExitDialog once it is true. Each test starts a fresh activity, opens the dialog
 * with pressBack, and then rates or clicks in it. It then checks the preferences, the dialog's
 * state, any started intent and whether the activity is finishing. The banner and progress tests
 * also use findText to locate views by their text.
 */
package in.taltatro.hdvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;


import in.taltatro.hdvideoplayer.gui.dialogs.ExitDialog;
import in.taltatro.hdvideoplayer.gui.dialogs.RateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        activity = AppHost.start().get();
        prefs = activity.getSharedPreferences("recent", Context.MODE_PRIVATE);
    }

    private Dialog pressBack() {
        activity.onBackPressed();
        // Idling lets the dialog finish showing before it is read back as the latest one.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * setRating fires the bar's change listener just as a user's rating would, so the dialog
     * reacts without a touch.
     */
    private static void rate(Dialog dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
    }

    @Test
    public void firstLowRatingThanksAndRecordsItsTime() {
        Dialog dialog = pressBack();
        assertTrue(dialog instanceof RateDialog);
        rate(dialog, 2);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.thanks_msg).getVisibility());
        // A first rating of two stars leaves rated false but stores the time of the low rating in
        // negTime.
        assertTrue(prefs.getLong("negTime", 0) > 0);
        assertFalse(prefs.getBoolean("rated", false));
    }

    @Test
    public void secondLowRatingMarksRated() {
        // A stored negTime stands for an earlier low rating, so this next low rating, one star,
        // sets rated.
        prefs.edit().putLong("negTime", 1).commit();
        rate(pressBack(), 1);
        assertTrue(prefs.getBoolean("rated", false));
    }

    @Test
    public void highRatingOpensTheStoreAndFinishes() {
        Dialog dialog = pressBack();
        rate(dialog, 5);
        assertTrue(prefs.getBoolean("rated", false));
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent is built from the package name, so this string holds only while the package
        // is in.taltatro.hdvideoplayer.
        assertEquals("market://details?id=in.taltatro.hdvideoplayer", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateExitFinishes() {
        Dialog dialog = pressBack();
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogShowsTheFirstAdOnceRated() {
        prefs.edit().putBoolean("rated", true).commit();
        AppnextAd first = new AppnextAd("First app", "Get it", "4.1", "2000", "", "");
        AppnextAPI.ads.add(first);
        AppnextAPI.ads.add(new AppnextAd("Second app", "Open", "3.9", "10", "", ""));
        Dialog dialog = pressBack();
        assertTrue(dialog instanceof ExitDialog);
        View banner = dialog.findViewById(R.id.exit_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(findText(banner, "First app"));
        // With an ad to show, the exit question is hidden and the install button takes the ad's
        // button text.
        assertEquals(View.GONE, question(dialog).getVisibility());
        Button install = (Button) dialog.findViewById(R.id.btn_install);
        assertEquals("Get it", install.getText().toString());
        install.performClick();
        // Clicking install records a click for the first ad only.
        assertEquals(Collections.singletonList(first), AppnextAPI.clicks);
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogWithoutAdsOffersExitAndCancel() {
        prefs.edit().putBoolean("rated", true).commit();
        Dialog dialog = pressBack();
        assertEquals(View.VISIBLE, question(dialog).getVisibility());
        Button exit = (Button) dialog.findViewById(R.id.btn_exit);
        // Without ads, the exit button is relabelled CANCEL and only closes the dialog, while
        // install becomes EXIT and finishes the activity.
        assertEquals("CANCEL", exit.getText().toString());
        exit.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        Button install = (Button) pressBack().findViewById(R.id.btn_install);
        assertEquals("EXIT", install.getText().toString());
        install.performClick();
        assertTrue(activity.isFinishing());
    }

    private TextView question(Dialog dialog) {
        return findText(dialog.getWindow().getDecorView(), activity.getString(R.string.exit_question));
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; gives null
     * when none does.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
