package app.masterclass.listener;

import cn.seltador.ease.http.worker.SendPlayLogWorker;
import io.reactivex.functions.Consumer;

/**
 * When sending fails, has a background worker send the play log again once the network is back;
 * courseId is sent as the log's position and lessonId as its media.
 */
public final class PlayLogErrorConsumer implements Consumer {
    public final long courseId;
    public final long lessonId;

    public PlayLogErrorConsumer(long courseId, long lessonId) {
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        SendPlayLogWorker.enqueuePlayLog(this.courseId, this.lessonId, false);
    }
}
