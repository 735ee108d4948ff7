/*
 * Picks which files of the voice to queue with VoiceDownloadManager2 as the second step of
 * downloadCurrent's chain, and returns what the chain continues with. A cached voice queues
 * nothing and reports success to the view model instead.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;

import app.common.state.VoiceDownloadManager;
import app.common.state.VoiceDownloadManager2;
import io.reactivex.functions.Function;

public class VoiceDownloadFunction implements Function {
    public final AudioPlayerViewModel viewModel;
    /**
     * The voice downloadCurrent started with; the cached branch reports this one rather than the
     * chain's input.
     */
    public final VoiceContent content;

    public VoiceDownloadFunction(AudioPlayerViewModel viewModel, VoiceContent content) {
        this.viewModel = viewModel;
        this.content = content;
    }

    @Override
    public Object apply(Object object) throws Exception {
        VoiceContent voice = (VoiceContent) object;
        s.a.e_2 apiCall;
        if (!voice.isCached()) {
            // shouldMixBgm is tested before isMultiTrack, so a voice with both queues only its
            // "voice_fg" file.
            if (voice.shouldMixBgm()) {
                apiCall = VoiceDownloadManager2.getInstance()
                        .enqueueDownload(voice.getFgVoiceUrl(), voice.id, "voice_fg")
                        .a();
            } else if (voice.isMultiTrack()) {
                apiCall = VoiceDownloadManager2.getInstance()
                        .enqueueDownload(voice.getFgVoiceUrl(), voice.id, "voice_fg")
                        .a();
                // The foreground request is handled here, and only the "voice_bg" request is
                // returned, so the rest of the chain sees the background file alone.
                apiCall.h(s.a.s.b.a.c_4, s.a.s.b.a.c_4);

                apiCall = VoiceDownloadManager2.getInstance()
                        .enqueueDownload(voice.getBgVoiceUrl(), voice.id, "voice_bg")
                        .a();
            } else {
                apiCall = VoiceDownloadManager2.getInstance()
                        .enqueueDownload(voice.getVoiceUrl(), voice.id, "voice")
                        .a();
            }
        } else {
            // deleteResult is the downloadResult the player observes, so an already cached voice
            // still shows the queued-success message.
            viewModel.detailContent.i(content);
            viewModel.deleteResult.i(new Result.Success<Long>(content.id));
            VoiceDownloadManager.getInstance().markDownloaded(content.id);
            // 通知回调已经下载完成
            apiCall = s.a.s.e.c.e_2.a;
        }
        return apiCall;
    }
}
