/*
 * Queues a voice item for download through a chain built from the content. The chain first saves
 * the content with VoiceDownloadManager, then queues one or two file downloads with
 * VoiceDownloadManager2, depending on the content's kind. Outcomes go to downloadResult: the
 * content id on success, download_repeat when the content is already cached, and download_failed
 * on error. Content whose downloaded flag is set is skipped before any of this.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import com.tonyodev.fetch2.Request;

import app.common.state.VoiceDownloadManager;
import app.common.state.VoiceDownloadManager2;
import app.util.AppHelpers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import androidx.lifecycle.ViewModel;

public class DownloadViewModel extends ViewModel {
    /**
     * Receives each queueing outcome as a Result<Long>: success carries the content id, errors
     * carry a string resource.
     */
    public m.p.p_2<Result<Long>> downloadResult = new m.p.p_2<>();

    public DownloadViewModel() {
    }

    public void enqueueDownload(final VoiceContent voiceContent) {
        // Already-downloaded content returns at once, and no result is posted.
        if (voiceContent.downloaded) return;
        s.a.e_2 source = new s.a.s.e.c.j<>(voiceContent);
        s.a.i io = s.a.t.a.c_4;
        source.j(io)
                .g(io)
                .f(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        VoiceContent content = (VoiceContent) o;
                        // The content is saved before any download is queued.
                        return VoiceDownloadManager.getInstance().saveVoice(content);
                    }
                })
                .g(io)
                .e(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        VoiceContent content = (VoiceContent) o;
                        // Cached content queues nothing. BGM-mixed content queues only voice_fg,
                        // multi-track content queues voice_fg and voice_bg, and any other content
                        // queues the single voice URL.
                        if (!content.isCached()) {
                            if (content.shouldMixBgm()) {
                                return VoiceDownloadManager2.getInstance().enqueueDownload(content.getFgVoiceUrl(), content.id, "voice_fg").a();
                            }
                            if (content.isMultiTrack()) {
                                s.a.e_2<Request> fgDownload = VoiceDownloadManager2.getInstance().enqueueDownload(content.getFgVoiceUrl(), content.id, "voice_fg").a();
                                Consumer<Object> ignore = s.a.s.b.a.c_4;
                                // The foreground request is started on its own with ignore for
                                // both outcomes, so only the background request reaches the final
                                // consumers.
                                fgDownload.h(ignore, ignore);
                                return VoiceDownloadManager2.getInstance().enqueueDownload(content.getBgVoiceUrl(), content.id, "voice_bg").a();
                            }
                            return VoiceDownloadManager2.getInstance().enqueueDownload(content.getVoiceUrl(), content.id, "voice").a();
                        } else {
                            // Cached content reports download_repeat and is still marked
                            // downloaded by id.
                            downloadResult.i(new Result.Error(R.string.download_repeat));
                            VoiceDownloadManager.getInstance().markDownloaded(voiceContent.id);
                            return s.a.s.e.c.e_2.a;
                        }

                    }
                })
                .g(s.a.o.a.a.a())
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Request request = (Request) o;
                        AppHelpers.logLongMessage(AppHelpers.newBuilder("download queue success "), voiceContent.id);
                        // Flags the caller's own VoiceContent object as downloading, then posts
                        // its id as success.
                        voiceContent.downloading = true;
                        downloadResult.l(new Result.Success<>(voiceContent.id));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable t = (Throwable) o;
                        e.m.a.a.b("download fail");
                        t.printStackTrace();
                        // Any error delivered here posts download_failed after logging the trace.
                        AppHelpers.emitError(R.string.download_failed, downloadResult);
                    }
                });

    }
}
