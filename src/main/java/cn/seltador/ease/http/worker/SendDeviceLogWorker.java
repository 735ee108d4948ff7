/*
 * Sends the device log to the server, either at once from sendDeviceLog or as WorkManager work in
 * createWork, which reads optional playedTo and sessionId values from its input data. The direct
 * path is throttled by ClickDebouncer and records its time in lastSendTime.
 */
package cn.seltador.ease.http.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.data.evaluation.ApiClient;
import app.device.logsync.DeviceLogIdConsumer;
import app.device.logsync.DeviceLogRetryResultMapper;
import app.device.logsync.PlayLogEnqueuer;
import app.device.logsync.SendDeviceLogErrorMapper;
import app.util2.ClickDebouncer;

import java.time.LocalDateTime;

import s.a.Observable;
import io.reactivex.Single;
import s.a.s.e.c.ObservableSingleSingle;

public class SendDeviceLogWorker extends RxWorker {

    /**
     * Static, so it is shared by the whole process; it is set only when a direct send passes the
     * debounce check.
     */
    public static LocalDateTime lastSendTime;

    public static Long playedTo = null;

    public SendDeviceLogWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public static void sendDeviceLog() {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        lastSendTime = LocalDateTime.now();
        ApiClient.getApi(1).sendDeviceLog(null, null)
            .subscribe(
                DeviceLogIdConsumer.INSTANCE,
                new PlayLogEnqueuer(null, null)
            );
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        // Missing keys default to 0, and 0 is sent as null, so an absent value and a stored 0 look
        // the same to sendDeviceLog.
        Long playedTo = getInputData().getLong("playedTo", 0L);
        Long sessionId = getInputData().getLong("sessionId", 0L);
        Observable apiCall =
            ApiClient.getApi(1)
                .sendDeviceLog(
                    playedTo.equals(0L) ? null : playedTo,
                    sessionId.equals(0L) ? null : sessionId
                );
        // Turns the API Observable into a Single and lets DeviceLogRetryResultMapper derive the
        // worker Result. Any error is replaced by SendDeviceLogErrorMapper's Result, so the Single
        // does not fail.
        return new ObservableSingleSingle<>(apiCall, null)
            .flatMap(DeviceLogRetryResultMapper.INSTANCE)
            .onErrorReturn(SendDeviceLogErrorMapper.INSTANCE);
    }
}
