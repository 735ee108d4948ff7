package app.masterclass.listener;

import app.common.state.PlaybackProgressTracker;

import s.a.r.a;

/**
 * Clears the saved playback progress for this course after the log call finishes.
 */
public final class PlayLogRunnable implements a {
    public final long courseId;

    public PlayLogRunnable(long courseId) {
        this.courseId = courseId;
    }

    @Override
    public final void run() {
        PlaybackProgressTracker.getInstance().clear(this.courseId);
    }
}
