/*
 * Base fragment for the player library's dialogs. The subclass names a layout, the library dialog
 * supplies the window title, and the layout's cancel view closes both the fragment and the library
 * dialog.
 */
package in.taltatro.hdvideoplayer.gui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.maaxplayer.libmaax.Dialog;
import in.taltatro.hdvideoplayer.R;

/**
 * Shows a dialog of the player library. Its creator hands in the library's dialog before showing
 * the fragment.
 */
public abstract class VlcDialog<T extends Dialog> extends DialogFragment {

    protected T mVlcDialog;

    abstract int getLayout();

    public void setVlcDialog(T vlcDialog) {
        mVlcDialog = vlcDialog;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        final android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        // setVlcDialog has to be called before the fragment is shown, because the title is read
        // here.
        dialog.setTitle(mVlcDialog.getTitle());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass layout needs a view with the id cancel for this listener.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mVlcDialog.dismiss();
            }
        });
    }
}
