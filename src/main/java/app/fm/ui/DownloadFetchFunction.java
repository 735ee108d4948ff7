/*
 * Chooses which audio downloads to queue for a content item, or stops early when the item is
 * already cached. The argument decides the branch and supplies the URLs. The content captured at
 * construction is what gets published to the view model.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;

import com.tonyodev.fetch2.Request;

import app.common.state.VoiceDownloadManager;
import app.common.state.VoiceDownloadManager2;
import io.reactivex.functions.Function;

public class DownloadFetchFunction implements Function {
    public final FmViewModel viewModel;
    public final VoiceContent content;

    public DownloadFetchFunction(FmViewModel fmViewModel, VoiceContent voiceContent) {
        this.viewModel = fmViewModel;
        this.content = voiceContent;
    }

    @Override
    public Object apply(Object o) throws Exception {
        VoiceContent voiceContent = (VoiceContent) o;
        s.a.e_2<Request> apiCallA;
        // Cached content is put into cachedContent, its id goes to savedIdResult as a success and
        // is marked downloaded, and no download is queued.
        if (voiceContent.isCached()) {
            this.viewModel.cachedContent.i(this.content);
            this.viewModel.savedIdResult.i(new Result.Success<>(this.content.id));
            VoiceDownloadManager.getInstance().markDownloaded(this.content.id);
            return s.a.s.e.c.e_2.a;
        }
        // shouldMixBgm is tested before isMultiTrack, so content for which both are true queues
        // only the foreground track, tagged voice_fg.
        if (voiceContent.shouldMixBgm()) {
            apiCallA = VoiceDownloadManager2.getInstance().enqueueDownload(voiceContent.getFgVoiceUrl(), voiceContent.id, "voice_fg").a();
            return apiCallA;
        }
        if (voiceContent.isMultiTrack()) {
            // The foreground track is started on its own; the background track is the one returned.
            VoiceDownloadManager2.getInstance().enqueueDownload(voiceContent.getFgVoiceUrl(), voiceContent.id, "voice_fg").a().h(s.a.s.b.a.c_4, s.a.s.b.a.c_4);
            apiCallA = VoiceDownloadManager2.getInstance().enqueueDownload(voiceContent.getBgVoiceUrl(), voiceContent.id, "voice_bg").a();
            return apiCallA;
        }
        // Plain content queues one download of getVoiceUrl under the voice tag.
        apiCallA = VoiceDownloadManager2.getInstance().enqueueDownload(voiceContent.getVoiceUrl(), voiceContent.id, "voice").a();
        return apiCallA;
    }
}
