/*
 * Tests how MainActivity shows the player library's progress dialog. display goes through the
 * library's dialog callbacks to onDisplay, which adds a VlcProgressDialog. The test then reads the
 * position, the cancel text and the effect of cancelling from the fragment's view.
 */
package in.taltatro.hdvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.maaxplayer.libmaax.Dialog;
import in.taltatro.hdvideoplayer.gui.dialogs.VlcProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {
    private FragmentManager fragments;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        fragments = AppHost.start().get().getSupportFragmentManager();
    }

    /** The library displays the dialog; returns the fragment that shows it. */
    private VlcProgressDialog display(Dialog.ProgressDialog dialog) {
        dialog.display();
        // The fragment is added by a transaction that runs on the main looper, so the looper is
        // idled before the search.
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : fragments.getFragments())
            if (fragment instanceof VlcProgressDialog)
                return (VlcProgressDialog) fragment;
        return null;
    }

    @Test
    public void showsTheLibrarysProgressUntilCancelled() {
        Dialog.ProgressDialog dialog = new Dialog.ProgressDialog("Scanning", 0.425f, "Cancel");
        VlcProgressDialog fragment = display(dialog);
        assertTrue(fragment.getDialog().isShowing());
        TextView title = DialogsTest.findText(fragment.getDialog().getWindow().getDecorView(), "Scanning");
        assertEquals(View.VISIBLE, title.getVisibility());
        ProgressBar progress = (ProgressBar) fragment.getView().findViewById(R.id.progress);
        TextView cancel = (TextView) fragment.getView().findViewById(R.id.cancel);
        // Positions are fractions of 1 and the bar counts in hundredths, so 0.425 reads as 42 and
        // 0.9 as 90.
        assertEquals(42, progress.getProgress());
        assertEquals("Cancel", cancel.getText().toString());
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // No idling is needed here: the update reaches the bar at once through onProgressUpdate,
        // since the view already exists.
        dialog.setPosition(0.9f);
        assertEquals(90, progress.getProgress());

        // Cancelling dismisses the library's dialog as well as the fragment, and the fragment's
        // removal needs an idle to complete.
        cancel.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isDismissed());
        assertFalse(fragments.getFragments().contains(fragment));
    }

    @Test
    public void hidesCancelWithoutCancelText() {
        // A null cancel text hides the cancel view.
        VlcProgressDialog fragment = display(new Dialog.ProgressDialog("Scanning", 0, null));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.cancel).getVisibility());
    }
}
