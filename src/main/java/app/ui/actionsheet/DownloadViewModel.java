/*
 * Queues a voice item for offline download and reports the outcome through downloadResult. The
 * item is first saved through VoiceDownloadManager. The saved copy then decides the request: an
 * already cached item is reported as a repeat and marked downloaded, and otherwise one or two
 * VoiceDownloadManager2 requests are made, depending on how the audio is split into tracks. On
 * success the caller's object is flagged as downloading. On failure the download_failed message is
 * emitted.
 */
package app.ui.actionsheet;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import m.p.p_2;

import app.common.state.VoiceDownloadManager;
import app.common.state.VoiceDownloadManager2;
import app.util.AppHelpers;

import s.a.e_2;
import androidx.lifecycle.ViewModel;

public class DownloadViewModel extends ViewModel {


    /**
     * Receives either a Success holding the content id or an Error holding a string resource.
     */
    public p_2<Result<Long>> downloadResult = new p_2<>();

    public void queueDownload(VoiceContent voiceContent) {
        // An item already marked downloaded returns at once and posts nothing to downloadResult.
        if (voiceContent.downloaded) {
            return;
        }
        e_2 source = new s.a.s.e.c.j<>(voiceContent);
        s.a.i scheduler = s.a.t.a.c_4;
        source
                .j(scheduler)
                .g(scheduler)
                .f(va -> VoiceDownloadManager.getInstance()
                        .saveVoice((VoiceContent) va))
                .g(scheduler)
                .e(content -> {
                    VoiceContent voiceContent1 = (VoiceContent) content;
                    e_2 requestObservable;
                    // A cached copy posts a download_repeat error and marks the id downloaded. It
                    // returns s.a.s.e.c.e_2.a in place of a download request.
                    if (voiceContent1.isCached()) {
                        downloadResult.i(new Result.Error(R.string.download_repeat));
                        VoiceDownloadManager.getInstance().markDownloaded(voiceContent.id);
                        requestObservable = s.a.s.e.c.e_2.a;
                    } else {
                        // For mixed background music, only the foreground track is requested.
                        if (voiceContent1.shouldMixBgm()) {
                            requestObservable = VoiceDownloadManager2.getInstance()
                                    .enqueueDownload(voiceContent1.getFgVoiceUrl(), voiceContent1.id, "voice_fg")
                                    .toObservable();

                        } else if (voiceContent1.isMultiTrack()) {
                            // foreground and background tracks are downloaded separately
                            requestObservable = VoiceDownloadManager2.getInstance()
                                    .enqueueDownload(voiceContent1.getFgVoiceUrl(), voiceContent1.id, "voice_fg")
                                    .toObservable();
                            requestObservable.h(s.a.s.b.a.c_4, s.a.s.b.a.c_4);
                            requestObservable = VoiceDownloadManager2.getInstance()
                                    .enqueueDownload(voiceContent1.getBgVoiceUrl(), voiceContent1.id, "voice_bg")
                                    .toObservable();
                        } else {
                            // A plain item downloads its single voice URL under the voice tag.
                            requestObservable = VoiceDownloadManager2.getInstance()
                                    .enqueueDownload(voiceContent1.getVoiceUrl(), voiceContent1.id, "voice")
                                    .toObservable();
                        }
                    }
                    return requestObservable;
                })
                .g(s.a.o.a.a.a())
                .h(request -> {
                    AppHelpers.logLongMessage(AppHelpers.newBuilder("download queue success "), voiceContent.id);
                    // This sets the flag on the object passed in, not on the copy returned by
                    // saveVoice.
                    voiceContent.downloading = true;
                    downloadResult.l(new Result.Success<>(voiceContent.id));
                }, throwable -> {
                    e.m.a.a.b("download fail");
                    ((Throwable) throwable).printStackTrace();
                    // The error's stack trace is printed before download_failed is emitted through
                    // AppHelpers.
                    AppHelpers.emitError(R.string.download_failed, downloadResult);
                });
    }
}
