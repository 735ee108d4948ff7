/*
 * When a play-log send fails, this queues a one-time SendDeviceLogWorker job through WorkManager,
 * carrying playedTo and sessionId under those key names. The job waits until the device has a
 * network connection. The error passed in is ignored.
 */
package app.device.logsync;

import cn.seltador.ease.app.App;
import cn.seltador.ease.http.worker.SendDeviceLogWorker;

import java.util.HashMap;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import io.reactivex.functions.Consumer;

// 出错时将播放日志交给后台任务，在联网后重新发送
public final class PlayLogEnqueuer implements Consumer<Throwable> {

    public final Long playedTo;
    public final Long sessionId;

    /**
     * Either value may be null (a send with nothing played yet); the queued work then leaves it out
     * and SendDeviceLogWorker sends it as null.
     */
    public PlayLogEnqueuer(final Long playedTo, final Long sessionId) {
        this.playedTo = playedTo;
        this.sessionId = sessionId;
    }

    @Override
    public void accept(final Throwable throwable) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SendDeviceLogWorker.class);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // Requiring CONNECTED keeps the retry from running offline, where it would fail again at
        // once.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        builder.setConstraints(constraints);
        HashMap<String, Object> values = new HashMap<>();
        values.put("playedTo", playedTo);
        values.put("sessionId", sessionId);
        Data inputData = new Data(values);
        // The bytes are discarded, but this call throws IllegalStateException if the data exceeds
        // Data's size limit, which stops the enqueue.
        inputData.toByteArray();
        builder.setInputData(inputData);
        WorkRequest playLog = builder.build();
        // Every failure adds its own request; nothing here replaces an earlier one still waiting.
        WorkManagerImpl.getInstance(App.instance).enqueue(playLog);
    }
}
