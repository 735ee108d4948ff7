/*
 * Sends a tagged log line to the server, either directly through sendLog and its aliases or as
 * background work whose input holds "tag" and "content". A failed direct send hands the same tag
 * and content to a LogEnqueuer. The worker path maps the response through RetryLogResultMapper and
 * turns errors into a Result with SendLogErrorMapper.
 */
package cn.seltador.ease.http.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.data.evaluation.ApiClient;
import app.device.logsync.LogEnqueuer;
import app.device.logsync.RetryLogResultMapper;
import app.device.logsync.SendLogErrorMapper;

import s.a.Observable;
import io.reactivex.Single;
import s.a.s.b.Functions;
import s.a.s.e.c.ObservableSingleSingle;

public class SendLogWorker extends RxWorker {

    public SendLogWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        String tag = getInputData().getString("tag");
        // Work without a tag ends as success without any request, so it is not retried.
        if (tag == null || TextUtils.isEmpty(tag)) {
            return Single.just(ListenableWorker.Result.success());
        }
        String content = getInputData().getString("content");
        Observable apiCall = ApiClient.getApi(1)
            .sendLog(
                tag,
                content
            );
        return new ObservableSingleSingle<>(apiCall, null)
            .flatMap(RetryLogResultMapper.INSTANCE)
            .onErrorReturn(SendLogErrorMapper.INSTANCE);
    }

    /**
     * Fires the request at once; emitted values are ignored, and an error reaches the LogEnqueuer
     * built from the same arguments.
     */
    public static void sendLog(String tag, String content) {
        ApiClient.getApi(1).sendLog(
                tag,
                content
            ).subscribe(
                Functions.emptyConsumer(),
                new LogEnqueuer(tag, content)
            );
    }

    // The screens name sendLog two more ways; each sends one tagged log line.
    public static void logEvent(String tag, String content) {
        sendLog(tag, content);
    }

    public static void log(String tag, String content) {
        sendLog(tag, content);
    }
}
