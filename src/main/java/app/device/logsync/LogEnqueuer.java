/*
 * When a log send fails, this queues a one-time SendLogWorker job through WorkManager. The job
 * carries the tag and content given at construction and waits for a network connection before
 * running. The thrown error itself is not read, and each failure queues its own request.
 */
package app.device.logsync;

import cn.seltador.ease.app.App;
import cn.seltador.ease.http.worker.SendLogWorker;

import java.util.HashMap;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import io.reactivex.functions.Consumer;

// 出错时将日志交给后台任务，在联网后重新发送
public final class LogEnqueuer implements Consumer<Throwable> {

    public final String tag;
    public final String content;

    public LogEnqueuer(final String tag, final String content) {
        this.tag = tag;
        this.content = content;
    }

    @Override
    public void accept(final Throwable throwable) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SendLogWorker.class);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // CONNECTED accepts any working network, so the job stays pending only while the device is
        // offline.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        builder.setConstraints(constraints);
        HashMap<String, Object> values = new HashMap<>();
        values.put("tag", tag);
        values.put("content", content);
        Data inputData = new Data(values);
        // The returned bytes are not kept. Serialising checks Data's size limit and throws
        // IllegalStateException for oversized content, so a too-large log fails here, before
        // anything is enqueued.
        inputData.toByteArray();
        builder.setInputData(inputData);
        WorkRequest log = builder.build();
        // Each call enqueues a new, independent request, so two failures produce two queued sends.
        WorkManagerImpl.getInstance(App.instance).enqueue(log);
    }
}
