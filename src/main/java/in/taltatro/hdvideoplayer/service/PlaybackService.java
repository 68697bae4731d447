/*
 * A local bound service. onBind hands out a binder whose getService returns the service instance
 * itself. Client wraps bindService and passes that instance to a callback. mBound lets connect and
 * disconnect be called repeatedly, and onDisconnected reaches the callback on an explicit
 * disconnect as well as on a lost connection.
 */
package in.taltatro.hdvideoplayer.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

/**
 * The bound service that the activities share while they are started.
 */
public class PlaybackService extends Service {

    private final IBinder mBinder = new LocalBinder();

    /**
     * Works only for binding within the same process, where the IBinder passed to
     * onServiceConnected is this object and the cast in Client succeeds.
     */
    private class LocalBinder extends Binder {
        PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Binds the service for its callback: onConnected once bound, onDisconnected when unbound or
     * when the connection is lost.
     */
    public static class Client {

        public interface Callback {
            void onConnected(PlaybackService service);

            void onDisconnected();
        }

        private final Context mContext;
        private final Callback mCallback;
        private boolean mBound;

        private final ServiceConnection mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mCallback.onConnected(((LocalBinder) service).getService());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mCallback.onDisconnected();
            }
        };

        public Client(Context context, Callback callback) {
            mContext = context;
            mCallback = callback;
        }

        public void connect() {
            // mBound takes bindService's result, so a failed bind leaves it false and the next
            // connect tries again. onConnected arrives later through the connection, not from this
            // call.
            if (!mBound)
                mBound = mContext.bindService(new Intent(mContext, PlaybackService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        }

        public void disconnect() {
            if (mBound) {
                mBound = false;
                mContext.unbindService(mServiceConnection);
                // Android calls onServiceDisconnected only when the connection is lost, not on
                // unbindService, so the callback is told here.
                mCallback.onDisconnected();
            }
        }
    }
}
