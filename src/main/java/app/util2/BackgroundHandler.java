package app.util2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.function.Consumer;

/**
 * Runs messages on its own looper thread; handleMessage executes there, not on the caller's
 * thread.
 */
public abstract class BackgroundHandler implements Handler.Callback {
    public static final String TAG = BackgroundHandler.class.getSimpleName();
    public HandlerThread workerThread;
    public Handler handler;
    /** The worker thread while it runs; the release task quits it and clears this. */
    public HandlerThread thread;
    /** Id of the item the worker serves; -1 when none. */
    public long currentId = -1;

    public BackgroundHandler() {
        workerThread = new HandlerThread("SrtManager", Process.THREAD_PRIORITY_FOREGROUND);
        workerThread.start();
        handler = new Handler(workerThread.getLooper(), this);
        thread = workerThread;
    }

    public int state;
    /** Who receives the lines dispatch reads; the stop task clears it so no stale one is told. */
    public Consumer<String> callback;

    public void setCallback(Consumer<String> callback) {
        this.callback = callback;
    }

    public abstract void dispatch(String str);

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Message 0 blocks the worker thread until any other holder of this object's monitor
            // releases it.
            case 0: {
                // Only acquires and releases the monitor; no further work is done.
                synchronized (BackgroundHandler.this) {
                }
                return true;
            }
            default:
                // Returning false lets the Handler fall back to its own handleMessage for other
                // codes.
                return false;
        }
    }

}
