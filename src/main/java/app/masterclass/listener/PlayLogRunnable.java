/*
 * RxJava action that, when run, clears the PlaybackProgressTracker singleton's entry for the
 * stored courseId.
 */
package app.masterclass.listener;

import app.common.state.PlaybackProgressTracker;
import io.reactivex.functions.Action;

public final class PlayLogRunnable implements Action {
    public final long courseId;

    public PlayLogRunnable(long courseId) {
        this.courseId = courseId;
    }

    @Override
    public final void run() {
        PlaybackProgressTracker.getInstance().clear(this.courseId);
    }
}
