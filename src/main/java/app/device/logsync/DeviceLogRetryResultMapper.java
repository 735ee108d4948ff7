/*
 * Maps a resend response to a worker result wrapped in e_2. On success it stores the returned data
 * in SendDeviceLogWorker.playedTo, as DeviceLogIdConsumer does, and yields Result.success(). Any
 * other response yields Result.failure(), which ends the work instead of retrying it.
 */
package app.device.logsync;

import androidx.work.ListenableWorker;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.http.worker.SendDeviceLogWorker;

import s.a.s.e.d.e_2;
import io.reactivex.functions.Function;

// 重试结果映射器
public final class DeviceLogRetryResultMapper implements Function<Response, e_2<ListenableWorker.Result>> {

    public static final DeviceLogRetryResultMapper INSTANCE = new DeviceLogRetryResultMapper();

    @Override
    public e_2<ListenableWorker.Result> apply(final Response resp) {
        if (resp.isSuccess()) {
            e.m.a.a.c("retry log complete");
            // The cast runs before any result is built, so non-Long data throws here and no result
            // is produced.
            SendDeviceLogWorker.playedTo = (Long) resp.data;
            return new e_2<>(ListenableWorker.Result.success());
        } else {
            return new e_2<ListenableWorker.Result>(ListenableWorker.Result.failure());
        }
    }
}
