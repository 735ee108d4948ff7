/*
 * Maps a resend response to a worker result wrapped in e_2. Success yields Result.success(); any
 * other response yields Result.failure(), ending the work. Unlike DeviceLogRetryResultMapper, it
 * stores nothing from the response.
 */
package app.device.logsync;

import androidx.work.ListenableWorker;

import cn.seltador.ease.domain.model.Response;

import s.a.s.e.d.e_2;
import io.reactivex.functions.Function;

// 重试结果映射器
public final class RetryLogResultMapper implements Function<Response, e_2<ListenableWorker.Result>> {

    public static final RetryLogResultMapper INSTANCE = new RetryLogResultMapper();

    @Override
    public e_2<ListenableWorker.Result> apply(final Response resp) {
        if (resp.isSuccess()) {
            e.m.a.a.c("retry log complete");
            return new e_2<>(ListenableWorker.Result.success());
        } else {
            return new e_2<ListenableWorker.Result>(ListenableWorker.Result.failure());
        }
    }
}
