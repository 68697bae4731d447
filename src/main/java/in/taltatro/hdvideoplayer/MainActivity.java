/*
 * Builds the main screen on top of AudioPlaybackServiceActivity and loads a banner ad into it. For
 * as long as the activity exists, it also acts as the player library's dialog callbacks. Each
 * library progress dialog becomes a VlcProgressDialog fragment under one tag, and that tag is how
 * later progress updates find the fragment. The back key opens the rating prompt until the "rated"
 * preference is set, and the exit dialog after that.
 */
package in.taltatro.hdvideoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import in.maaxplayer.libmaax.Dialog;
import in.taltatro.hdvideoplayer.gui.dialogs.ExitDialog;
import in.taltatro.hdvideoplayer.gui.dialogs.RateDialog;
import in.taltatro.hdvideoplayer.gui.dialogs.VlcProgressDialog;
import in.taltatro.hdvideoplayer.gui.view.AppNextBanner;

public class MainActivity extends AudioPlaybackServiceActivity implements Dialog.Callbacks {
    /**
     * Tag under which onDisplay adds the progress fragment and onProgressUpdate finds it again.
     */
    private static final String PROGRESS_DIALOG = "vlc_progress_dialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((AppNextBanner) findViewById(R.id.banner)).loadNextAd(PLACEMENT_ID);
        Dialog.setCallbacks(this);
    }

    @Override
    protected void onDestroy() {
        // The registration is static, so it is cleared first and no longer points at this activity
        // once the activity is destroyed.
        Dialog.setCallbacks(null);
        super.onDestroy();
    }

    /**
     * Asks for a rating until the app is rated, then offers the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (getSharedPreferences("recent", Context.MODE_PRIVATE).getBoolean("rated", false))
            new ExitDialog(this).show();
        else
            new RateDialog(this).show();
    }

    /**
     * Opens the app's page in the store.
     */
    public void startRateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @Override
    public void onDisplay(Dialog.ProgressDialog dialog) {
        final VlcProgressDialog fragment = new VlcProgressDialog();
        fragment.setVlcDialog(dialog);
        fragment.show(getSupportFragmentManager(), PROGRESS_DIALOG);
    }

    @Override
    public void onProgressUpdate(Dialog.ProgressDialog dialog) {
        // findFragmentByTag gives null when no progress dialog has been shown or when it has been
        // dismissed.
        final VlcProgressDialog fragment = (VlcProgressDialog) getSupportFragmentManager().findFragmentByTag(PROGRESS_DIALOG);
        // A fragment whose view is not made yet reads the position when it is.
        if (fragment != null && fragment.getView() != null)
            fragment.updateProgress();
    }
}
