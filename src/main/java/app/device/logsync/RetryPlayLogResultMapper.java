/*
 * Maps a play-log resend response to e_2 holding Result.success() when the response succeeds,
 * otherwise Result.failure(). It stores nothing from the response, and only the text passed on
 * success differs from RetryLogResultMapper.
 */
package app.device.logsync;

import androidx.work.ListenableWorker;

import cn.seltador.ease.domain.model.Response;

import s.a.s.e.d.e_2;
import io.reactivex.functions.Function;

// 播放日志重试结果映射器
public final class RetryPlayLogResultMapper implements Function<Response, e_2<ListenableWorker.Result>> {

    public static final RetryPlayLogResultMapper INSTANCE = new RetryPlayLogResultMapper();

    @Override
    public e_2<ListenableWorker.Result> apply(final Response resp) {
        if (resp.isSuccess()) {
            e.m.a.a.c("retry play log complete");
            return new e_2<>(ListenableWorker.Result.success());
        } else {
            return new e_2<ListenableWorker.Result>(ListenableWorker.Result.failure());
        }
    }
}
