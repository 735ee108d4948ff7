/*
 * Ignores the error and returns Result.retry(), so the log work is attempted again under
 * WorkManager's backoff.
 */
package app.device.logsync;

import androidx.work.ListenableWorker;
import io.reactivex.functions.Function;

// 出错时映射为固定的结果
public final class SendLogErrorMapper implements Function<Throwable, ListenableWorker.Result> {

    public static final SendLogErrorMapper INSTANCE = new SendLogErrorMapper();

    @Override
    public ListenableWorker.Result apply(final Throwable throwable) {
        return ListenableWorker.Result.retry();
    }
}
