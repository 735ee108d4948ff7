/*
 * Uploads stored play traces once per registration. On the first delivery of the tracker's trace
 * logs, it removes itself as an observer and holds back the trace of the session now playing. It
 * then serialises the remaining traces to JSON and sends them. The upload's Disposable is kept on
 * the tracker, which stops a second upload while one is running. On success
 * TraceUploadResultHandler marks the sent traces; errors are only printed.
 */
package app.common.state;

import android.os.RemoteException;

import app.IMusicService;
import app.data.evaluation.ApiClient;
import app.util2.MusicPlayer;

import cn.seltador.ease.storage.dao.PlayTrace;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import s.a.Scheduler;
import s.a.e_2;
import s.a.p.Disposable;
import s.a.o.a.AndroidSchedulers;
import s.a.t.Schedulers;

import w.MediaType;
import w.RequestBody;
import androidx.lifecycle.Observer;

/**
 * 上传 播放记录
 */
public class PlayTraceUploader implements Observer {
    public final PlayTraceTracker owner;

    public PlayTraceUploader(PlayTraceTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public void onChanged(Object object) {
        List<PlayTrace> traceLogs = (List<PlayTrace>) object;
        // The observer removes itself before doing any work, so later changes to the logs cannot
        // start another upload through it.
        owner.traceLogs.removeObserver(this);
        if (traceLogs != null) {
            List<PlayTrace> currentLogs = new ArrayList<>();

            // 正在播放的记录不上传
            IMusicService service = MusicPlayer.service;
            // With no service, or after a RemoteException, the id stays -1, so only traces whose
            // traceId is -1 are held back.
            long currTraceId = -1;
            if (service != null) {
                try {
                    currTraceId = service.getSessionTime();
                } catch (RemoteException ignored) {
                }
            }
            // Every trace matching the session time is held back, not just the first match.
            for (PlayTrace playTrace : traceLogs) {
                if (playTrace.traceId == currTraceId) {
                    currentLogs.add(playTrace);
                }
            }
            traceLogs.removeAll(currentLogs);
            if (!traceLogs.isEmpty()) {
                Disposable bridge = owner.traceBridge;
                // A new upload starts only when there is no earlier Disposable or g() on it
                // returns true. Otherwise these traces are skipped until a later call.
                if (bridge == null || bridge.g()) {
                    ApiClient apiProvider = ApiClient.getInstance(1);
                    String string = null;
                    ObjectMapper objectMapper = new ObjectMapper(null, null, null);
                    try {
                        string = objectMapper.writeValueAsString(new PlayTrace.PlayTraces(traceLogs));
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }

                    // If serialisation failed, string is still null, and an empty JSON array is
                    // sent instead.
                    RequestBody requestBody = RequestBody.c(string == null ? "[]" : string, MediaType.c("application/json"));
                    e_2 call = apiProvider.api
                            .uploadPlayTraces(requestBody)
                            .b(ApiClient.transformer);
                    Scheduler uploadPlayTraceTask = Schedulers.c_4;
                    // Storing the Disposable on the owner is what the check above reads on the
                    // next delivery.
                    this.owner.traceBridge = call
                            .j(uploadPlayTraceTask)
                            .g(AndroidSchedulers.mainThread())
                            .l(uploadPlayTraceTask)
                            .j(uploadPlayTraceTask)
                            .g(uploadPlayTraceTask)
                            .h(new TraceUploadResultHandler(owner, traceLogs),
                                    new ErrorPrinter(owner));
                }
            }
        }
    }
}
