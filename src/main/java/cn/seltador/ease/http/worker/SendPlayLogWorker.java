/*
 * Sends a play log for a voice id as WorkManager work. enqueuePlayLog packs the timestamp, voice
 * id and trial flag into input data and queues a one-time request that runs only with a network
 * connection. createWork reads the same keys back, skips ids of zero or below, and maps the call's
 * outcome into a worker Result through the retry and error mappers.
 */
package cn.seltador.ease.http.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.data.evaluation.ApiClient;
import app.device.logsync.PlayLogErrorMapper;
import app.device.logsync.RetryPlayLogResultMapper;

import cn.seltador.ease.app.App;

import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Constraints;
import androidx.work.impl.WorkManagerImpl;

import s.a.Observable;
import io.reactivex.Single;
import s.a.s.e.c.ObservableSingleSingle;

public class SendPlayLogWorker extends RxWorker {

    public SendPlayLogWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * The timestamp is stored under the key "position", and all three keys must match the ones
     * createWork reads. App.instance must already be set when this runs.
     */
    public static void enqueuePlayLog(long timestamp, long voiceId, boolean trialMode) {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SendPlayLogWorker.class)
            .setConstraints(
                new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .setInputData(
                new Data.Builder()
                    .putBoolean("isTrial", trialMode)
                    .putLong("voiceId", voiceId)
                    .putLong("position", timestamp)
                    .build()
            )
            .build();
        WorkManagerImpl.getInstance(App.instance).enqueue(workRequest);
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        long voiceId = getInputData().getLong("voiceId", 0L);
        // A missing voiceId reads as 0, so work without a valid id ends as success and is not
        // retried.
        if (voiceId <= 0L) {
            return Single.just(ListenableWorker.Result.success());
        }
        long time = getInputData().getLong("position", 0L);
        boolean isTrial = getInputData().getBoolean("isTrial", false);
        Observable apiCall =
            ApiClient.getApi(1).sendPlayLog(
                time,
                voiceId,
                isTrial,
                true
            );
        // An error is turned into a Result by PlayLogErrorMapper instead of failing the Single.
        return new ObservableSingleSingle<>(apiCall, null)
            .flatMap(RetryPlayLogResultMapper.INSTANCE)
            .onErrorReturn(PlayLogErrorMapper.INSTANCE);
    }
}
