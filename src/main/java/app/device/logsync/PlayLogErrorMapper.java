/*
 * Maps any error to Result.retry(), so WorkManager schedules the work again under its backoff
 * policy rather than marking it failed.
 */
package app.device.logsync;

import androidx.work.ListenableWorker;
import io.reactivex.functions.Function;

// 出错时映射为固定的结果
public final class PlayLogErrorMapper implements Function<Throwable, ListenableWorker.Result> {

    public static final PlayLogErrorMapper INSTANCE = new PlayLogErrorMapper();

    @Override
    public ListenableWorker.Result apply(final Throwable throwable) {
        return ListenableWorker.Result.retry();
    }
}
