/*
 * Two static helpers that move a task off the main thread or onto it; neither waits for the task
 * to finish.
 */
package in.taltatro.hdvideoplayer;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class VLCApplication extends Application {

    /**
     * Runs the task on a new background thread, for work such as network I/O that must stay off
     * the main thread.
     */
    public static void runBackground(Runnable runnable) {
        // Each call starts a thread of its own, with no pool.
        new Thread(runnable).start();
    }

    /**
     * Posts the task to the main looper, the only thread that may touch views.
     */
    public static void runOnMainThread(Runnable runnable) {
        // post queues the task even when called on the main thread, so the task runs after the
        // caller returns.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
