/*
 * Stand-in for the dialogs of the player library libmaax, the app's media engine, which is not
 * served here. The app registers Callbacks, through which the library asks it to display a
 * progress dialog and to update it. A caller plays the library's part: it makes a ProgressDialog,
 * displays it and moves its position.
 */
package in.maaxplayer.libmaax;

public abstract class Dialog {

    public interface Callbacks {
        void onDisplay(ProgressDialog dialog);

        void onProgressUpdate(ProgressDialog dialog);
    }

    private static Callbacks sCallbacks;

    public static void setCallbacks(Callbacks callbacks) {
        sCallbacks = callbacks;
    }

    private final String mTitle;
    private boolean mDismissed;

    protected Dialog(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void dismiss() {
        mDismissed = true;
    }

    public boolean isDismissed() {
        return mDismissed;
    }

    public static class ProgressDialog extends Dialog {
        private final String mCancelText;
        private float mPosition;

        public ProgressDialog(String title, float position, String cancelText) {
            super(title);
            mPosition = position;
            mCancelText = cancelText;
        }

        /** From 0 to 1. */
        public float getPosition() {
            return mPosition;
        }

        public String getCancelText() {
            return mCancelText;
        }

        /** The library asks the app to display this dialog. */
        public void display() {
            if (sCallbacks != null)
                sCallbacks.onDisplay(this);
        }

        /** The library moves the progress and asks the app to update the dialog. */
        public void setPosition(float position) {
            mPosition = position;
            if (sCallbacks != null)
                sCallbacks.onProgressUpdate(this);
        }
    }
}
