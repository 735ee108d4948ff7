package app.masterclass.listener;

import cn.seltador.ease.http.worker.SendPlayLogWorker;

/**
 * When sending fails, schedules a background worker to retry the play log for this course and
 * lesson.
 */
public final class PlayLogErrorConsumer implements s.a.r.c {
    public final long courseId;
    public final long lessonId;

    public PlayLogErrorConsumer(long courseId, long lessonId) {
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        SendPlayLogWorker.schedule(this.courseId, this.lessonId, false);
    }
}
