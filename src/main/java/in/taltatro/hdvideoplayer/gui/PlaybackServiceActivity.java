/*
 * Wraps a PlaybackService.Client so that an activity binds in onStart and unbinds in onStop.
 * Repeated calls do no harm, because the client tracks whether it is bound.
 */
package in.taltatro.hdvideoplayer.gui;

import android.content.Context;

import in.taltatro.hdvideoplayer.service.PlaybackService;

public class PlaybackServiceActivity {

    /**
     * Keeps a PlaybackService bound between an activity's onStart and onStop.
     */
    public static class Helper {
        private final PlaybackService.Client mClient;

        public Helper(Context context, PlaybackService.Client.Callback callback) {
            mClient = new PlaybackService.Client(context, callback);
        }

        public void onStart() {
            mClient.connect();
        }

        public void onStop() {
            mClient.disconnect();
        }
    }
}
