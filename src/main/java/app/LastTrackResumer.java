/*
 * Restores playback of the most recently played voice. With no saved trace it reports failure to
 * the service straight away. If the voice is cached and its VoiceContent is found in the local
 * database, playback resumes from there; otherwise the voice is fetched through the API. Each
 * attempt calls tryResume with the trace's source id and source type. Only a true result leads to
 * startPlayback(false, false), and every other outcome, including a request error, ends in
 * onResumeFailed.
 */
package app;

import app.common.state.PlayTraceTracker;
import app.common.state.VoiceDownloadManager;
import app.data.evaluation.ApiClient;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.PlayTrace;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public class LastTrackResumer implements Runnable {

    public final MusicPlaybackService service;

    public LastTrackResumer(MusicPlaybackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        PlayTrace trace = PlayTraceTracker.getInstance().getRecentTrace();
        if (trace != null) {
            e.m.a.a.g(2, "MusicPlaybackService", e.d.a.a.a.L("last one: ")
                    .append(trace.voiceId)
                    .toString());
            // A cached voice whose database row is missing, or for which tryResume returns false,
            // does not fail here. It falls through to the network fetch below.
            if (VoiceDownloadManager.getInstance().isVoiceCached(trace.voiceId)) {
                VoiceDownloadManager manager = VoiceDownloadManager.getInstance();
                long voiceId = trace.voiceId;
                Objects.requireNonNull(manager);
                VoiceContent content = AppDatabase.getInstance().voiceContentDao().findById(voiceId);
                if (content != null) {
                    if (service.tryResume(content, trace.getSourceId(), IdType.fromCode(trace.getSourceType()), null, true)) {
                        service.startPlayback(false, false);
                        return;
                    }
                }
            }
            ApiClient client = ApiClient.getClient(1);
            long voiceId = trace.voiceId;
            // The first consumer handles a Response object and the second a Throwable; both end in
            // onResumeFailed unless a resume succeeds.
            client.fetchVoice(voiceId)
                    .h(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Response response = (Response) o;
                            if (response.isSuccess()) {
                                Object data = response.data;
                                // A failed response, null data, or a false result from tryResume
                                // all lead to onResumeFailed.
                                if (data != null && service.tryResume((VoiceContent) data, trace.getSourceId(), IdType.fromCode(trace.getSourceType()), null, true)) {
                                    service.startPlayback(false, false);
                                    return;
                                }
                            }
                            service.onResumeFailed();
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ((Throwable) o).printStackTrace();
                            service.onResumeFailed();
                        }
                    });
        } else {
            service.onResumeFailed();
        }
    }
}
