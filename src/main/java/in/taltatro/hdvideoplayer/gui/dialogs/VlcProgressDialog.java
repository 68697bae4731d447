/*
 * Shows a progress bar and cancel label that mirror the wrapped dialog object. They are filled
 * once when the view is created, and again on each call to updateProgress.
 */
package in.taltatro.hdvideoplayer.gui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.maaxplayer.libmaax.Dialog;
import in.taltatro.hdvideoplayer.R;

public class VlcProgressDialog extends VlcDialog<Dialog.ProgressDialog> {

    @Override
    int getLayout() {
        return R.layout.vlc_progress_dialog;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        updateProgress();
    }

    public void updateProgress() {
        // getView returns null before the view exists, so this must run only after onViewCreated.
        final View view = getView();
        final ProgressBar progress = view.findViewById(R.id.progress);
        // The position is scaled to a percentage and truncated by the cast, so 0.425 becomes 42.
        progress.setProgress((int) (100*mVlcDialog.getPosition()));

        final TextView cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setText(mVlcDialog.getCancelText());
        // TextUtils.isEmpty treats null as empty, so a missing cancel text hides the button.
        view.findViewById(R.id.cancel).setVisibility(TextUtils.isEmpty(mVlcDialog.getCancelText()) ? View.GONE : View.VISIBLE);
    }

}
