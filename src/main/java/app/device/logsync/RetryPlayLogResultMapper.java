package app.device.logsync;

import androidx.work.ListenableWorker;

import cn.seltador.ease.domain.model.Response;

import s.a.s.e.d.e_2;

// 播放日志重试结果映射器
public final class RetryPlayLogResultMapper implements s.a.r.d<Response, e_2<ListenableWorker.a>> {

    public static final RetryPlayLogResultMapper INSTANCE = new RetryPlayLogResultMapper();

    @Override
    public e_2<ListenableWorker.a> apply(final Response resp) {
        // This matches RetryLogResultMapper except for the log text, and it does not update
        // SendDeviceLogWorker.playedTo.
        if (resp.isSuccess()) {
            e.m.a.a.c("retry play log complete");
            return new e_2<>(new ListenableWorker.a.c());
        } else {
            return new e_2<ListenableWorker.a>(new ListenableWorker.a.a_2());
        }
    }
}
