/*
 * Error consumer that ignores the throwable's contents and adds the key to the tracker's
 * failureKeys, the same field an unsuccessful response reaches in BooleanResponseHandler.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public class FailureFlagSetter implements Consumer {
    public final PlaybackProgressTracker target;
    public final long key;

    public FailureFlagSetter(PlaybackProgressTracker tracker, long key) {
        this.target = tracker;
        this.key = key;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable throwable = (Throwable)obj;
        target.failureKeys.l(key);
    }
}
