/*
 * Maps any thrown error to Result.retry(), so WorkManager runs the device-log work again later
 * instead of failing it.
 */
package app.device.logsync;

import androidx.work.ListenableWorker;
import io.reactivex.functions.Function;

// 出错时映射为固定的结果
public final class SendDeviceLogErrorMapper implements Function<Throwable, ListenableWorker.Result> {

    public static final SendDeviceLogErrorMapper INSTANCE = new SendDeviceLogErrorMapper();

    @Override
    public ListenableWorker.Result apply(final Throwable throwable) {
        return ListenableWorker.Result.retry();
    }
}
