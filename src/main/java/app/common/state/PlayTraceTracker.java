package app.common.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.util.AppHelpers;

import cn.seltador.ease.service.IdType;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.PlayTrace;

import e.m.a.Logger;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m.p.MutableLiveData;

import s.a.p.Disposable;
import s.a.s.b.Functions;
import s.a.s.e.d.ObservableJust;
import s.a.o.a.AndroidSchedulers;

/**
 * 播放记录 单例存储
 */
public class PlayTraceTracker {
    /**
     * Lazy singleton with an unsynchronized null check.
     */
    public static volatile PlayTraceTracker instance;
    public final MutableLiveData<PlayTrace> traceEvents = new MutableLiveData<>();
    public final LiveData<List<PlayTrace>> traceLogs;
    public Disposable traceBridge;

    public PlayTraceTracker() {
        // Unuploaded logs (the false argument) are exposed for uploading.
        traceLogs = AppDatabase.getInstance().playTraceDao().findLogs(false);

        // Each change to the latest trace is re-emitted to the main thread after one second; a
        // null trace is ignored.
        AppDatabase.getInstance().playTraceDao().lastOne().observeForever(new Observer<PlayTrace>() {
            @Override
            public void onChanged(PlayTrace playTrace) {
                if (playTrace != null) {
                    new ObservableJust<>(playTrace)
                            .b(1L, TimeUnit.SECONDS)
                            .f(AndroidSchedulers.mainThread())
                            .i(new PlayTraceConsumer(PlayTraceTracker.this),
                                    Functions.c_4);
                }
            }
        });
    }


    public static PlayTraceTracker getInstance() {
        if (instance == null) {
            instance = new PlayTraceTracker();
        }
        return instance;
    }

    /**
     * Inserts a new trace on first sight of traceId. Later calls only store a position when it
     * moves forward, so a seek backwards never lowers the saved progress.
     */
    public void addPlayTrace(long id, IdType idType, Long courseId, long traceId, long position) {
        Logger.g(1, AppHelpers.concatLong("addPlayTrace: ", traceId), id, courseId, position);
        long uid = UserSession.getInstance().getUid();
        PlayTrace playTrace = AppDatabase.getInstance().playTraceDao().findLog(traceId);
        if (playTrace == null) {
            AppDatabase.getInstance().playTraceDao().insertAll(new PlayTrace(id, idType.code, courseId, uid, traceId));
        } else if (position > playTrace.position) {
            playTrace.updateDate = new Date();
            playTrace.position = position;
            AppDatabase.getInstance().playTraceDao().updateAll(playTrace);
        }
    }

    /**
     * Uploads the stored traces not yet uploaded, except the one playing now; PlayTraceUploader
     * takes one delivery of the logs and removes itself. Called on the main thread.
     */
    public void uploadTraces() {
        // Kept observed so it holds the current logs: a LiveData nobody observes would hand the
        // uploader the list of its last reading, before the traces since were written.
        if (!traceLogs.hasObservers()) traceLogs.observeForever(logs -> { });
        traceLogs.observeForever(new PlayTraceUploader(this));
    }

    /**
     * 找到最近播放的一条记录
     */
    public PlayTrace getRecentTrace() {
        // Scoped to the current user.
        long uid = UserSession.getInstance().getUid();
        return AppDatabase.getInstance().playTraceDao().findRecentVoice(uid);
    }

}
