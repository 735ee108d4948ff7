/*
 * Holds one FM session for a tag. loadContent posts the tag to the FM content endpoint; on success
 * it makes the returned item current, appends it to playlist and updates currentIndex.
 * downloadCurrent passes the current item through CacheContentFunction and DownloadFetchFunction,
 * and outcomes reach cachedContent and savedIdResult. The fragments' handlers read these fields,
 * write position, and call loadContent for next.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.state.RestrictRepository;
import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.ViewModel;

public class FmViewModel extends ViewModel {
    /**
     * Set from the constructor argument and sent as tagCode in each load request.
     */
    public String tagCode;
    public m.p.p_2<VoiceContent> currentContent;
    public m.p.p_2<VoiceContent> cachedContent;
    /**
     * A SingleEventLiveData at runtime. It receives a success holding the content id for cached
     * content, or the common_failed error from DownloadErrorConsumer.
     */
    public m.p.p_2<Result<Long>> savedIdResult;
    public m.p.p_2<List<VoiceContent>> playlist;
    public m.p.p_2<Integer> currentIndex;
    /**
     * Set by the play consumers to the tab index at play time, and cleared to null by
     * ProgressResetObserver.
     */
    public Integer position;
    /**
     * The offset handed to MusicPlayer.playFm when position restore is on.
     */
    public long offset;

    public FmViewModel(String tagCode) {
        currentContent = new m.p.p_2<VoiceContent>();
        cachedContent = new m.p.p_2<VoiceContent>();
        savedIdResult = new SingleEventLiveData<Result<Long>>();
        playlist = new m.p.p_2<List<VoiceContent>>();
        currentIndex = new m.p.p_2<Integer>();
        this.tagCode = tagCode;
        // The playlist is seeded with an empty list before the first load is requested.
        playlist.l(new ArrayList<>());
        loadContent();
    }

    public void downloadCurrent() {
        if (currentContent.d() != null) {
            VoiceContent voiceContent = currentContent.d();
            // Content whose downloaded flag is set is skipped, so nothing is queued for it.
            if (!voiceContent.downloaded) {
                s.a.e_2 observable = new s.a.s.e.c.j<>(voiceContent);
                s.a.i scheduler = s.a.t.a.c_4;
                observable.j(scheduler).g(scheduler).f(new CacheContentFunction(this)).g(scheduler).e(new DownloadFetchFunction(this, voiceContent)).g(s.a.o.a.a.a()).h(new FmDownloadQueueConsumer(this, voiceContent), new DownloadErrorConsumer(this));
            }
        }
    }

    public void loadContent() {
        ApiClient apiClient = ApiClient.create(1);
        String str = tagCode;
        // excludeHistory falls back to false while RestrictRepository holds no Restrict.
        boolean boolValue = (Boolean) Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.d()).map(Restrict::isExcludeHistory).orElse(Boolean.FALSE);

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("tagCode", str);
            jSONObject.put("fmMode", true);
            jSONObject.put("excludeHistory", boolValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        w.j0 requestBodyC = w.j0.c(jSONObject.toString(), w.c0.c("application/json"));

        s.a.e_2 observable = apiClient.api.getFmContent(requestBodyC).b(ApiClient.transformer);
        s.a.i scheduler = s.a.t.a.c_4;
        observable
                .j(scheduler)
                .g(s.a.o.a.a.a())
                .l(scheduler)
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        if (response.isSuccess()) {
                            // Each new item starts from offset 0, so restore never carries the
                            // previous item's offset over.
                            offset = 0L;
                            currentContent.l((VoiceContent) response.data);
                            VoiceContent voiceContent = (VoiceContent) response.data;
                            // The existing list is appended in place and set again. A null list is
                            // replaced by a new list holding only this item.
                            List<VoiceContent> list = playlist.d();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(voiceContent);
                            playlist.l(list);
                            // currentIndex is recomputed from the updated playlist by
                            // ListLastIndexFunction, falling back to null.
                            currentIndex.l((Integer) Optional.ofNullable(playlist.d()).map(ListLastIndexFunction.INSTANCE).orElse(null));
                        }
                    }
                },
                new Consumer() {
                @Override
                public void accept(Object o) {
                    // Load failures are ignored.
                }
            });
    }

    /**
     * Called when "next" runs past the loaded playlist: the next item is fetched from the server
     * and appended.
     */
    public void onListEnd() {
        loadContent();
    }

    public long getContentId() {
        // Returns -10 when currentContent holds nothing, so RotationUpdateListener and
        // StyleBuyClick always get a number.
        return (Long) Optional.ofNullable(currentContent.d()).map(VoiceIdFunction.INSTANCE).orElse(-10L);
    }
}
