/*
 * Keeps the player screen's state for the voice MusicPlayer is playing. fetchVoice loads that
 * voice through ApiClient, sets its downloaded flag from VoiceDownloadManager's cache and passes
 * it to currentContent and detailContent. refreshDownloaded and checkDownloading then keep the
 * downloaded and downloading flags up to date. loadCollectState, loadTally and loadFlow compare
 * their id with MusicPlayer.getCurrentContentId() and keep their latest request in a Disposable
 * field, while loadUnlockAllowed sets the share offer for trial voices. downloadCurrent runs the
 * current voice through ContentPersistFunction and then VoiceDownloadFunction.
 */
package app.player.listener;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.Restrict;

import com.tonyodev.fetch2.Download;

import java.util.Optional;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.common.state.VoiceDownloadManager;
import app.common.state.VoiceDownloadManager2;
import app.data.evaluation.ApiClient;
import app.util.AppHelpers;
import app.util2.MusicPlayer;
import app.util2.SingleEventLiveData;
import s.a.o.a.AndroidSchedulers;
import s.a.p.Disposable;
import s.a.t.Schedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public class AudioPlayerViewModel extends ViewModel {
    public final m.p.p_2<String> title;
    public m.p.p_2<VoiceContent> currentContent;
    public m.p.p_2<VoiceContent> detailContent;
    /**
     * Pairs the voice id with its collected flag, so an observer can tell which voice the answer
     * belongs to.
     */
    public m.p.p_2<Pair<Long, Boolean>> collectState = new m.p.p_2<>();
    public m.p.p_2<List<Tally>> tallies = new m.p.p_2<>();
    /**
     * Gets a Success holding the voice id when VoiceDownloadFunction finds the voice already
     * cached, and the common_failed error when a download of the current voice fails.
     */
    public m.p.p_2<Result<Long>> deleteResult = new m.p.p_2<>();

    public m.p.p_2<Boolean> visibilityFlag = new SingleEventLiveData<>();
    /**
     * 自动播放开关的当前状态
     */
    public m.p.p_2<Boolean> autoPlay = new m.p.p_2<>();
    // 随机播放
    public m.p.p_2<Boolean> shuffle = new m.p.p_2<>();

    // The player screen and its dialogs name some of the LiveData above differently; these are
    // the same objects. visibilityFlag is true once the panel is hidden, which closes the player's
    // dialogs; shuffle also marks content whose trial may be shared to unlock it.
    public final m.p.p_2<Pair<Long, Boolean>> favorState = collectState;
    public final m.p.p_2<List<Tally>> labels = tallies;
    public final m.p.p_2<List<Tally>> items = tallies;
    public final m.p.p_2<Result<Long>> downloadResult = deleteResult;
    public final m.p.p_2<Boolean> trialBadge = shuffle;
    public final m.p.p_2<Boolean> autoOpen = visibilityFlag;
    /** The detail content, whose downloaded and downloading flags the download icon shows. */
    public m.p.p_2<VoiceContent> downloadState;
    /** True while the player panel is expanded; the panel's own view lifecycle follows it. */
    public final m.p.p_2<Boolean> panelVisible = new m.p.p_2<>();
    /** Whether the current voice has a flow (FlowConsumer); false after a failed load. */
    public final m.p.p_2<Boolean> enabled = new m.p.p_2<>();
    /**
     * Receives ids from VoiceDownloadManager2's failedDownload. A null id is ignored. Any other id
     * refreshes the current voice's download flags, but the error reaches deleteResult only when
     * that id is the current voice's, so a failed download of another voice stays silent.
     */
    public final Observer<? super Long> observer = new Observer<Long>() {
        @Override
        public void onChanged(Long id) {
            if (id != null) {
                // 更新download状态
                refreshDownloaded();
                if (isCurrent(id)) {
                    AppHelpers.emitError(R.string.common_failed, deleteResult);
                }
            }
        }
    };
    /**
     * tallyDisposable, flowDisposable and playDisposable hold the latest request of loadTally,
     * loadFlow and loadCollectState respectively, and each loader looks at its old value before
     * replacing it.
     */
    public Disposable tallyDisposable;
    /**
     * True while the fetch for fetchId is outstanding; it is only read together with fetchId.
     */
    public boolean fetching;
    /** The voice that the latest fetch asks for. */
    public long fetchId = -1L;
    public Disposable flowDisposable;
    public Disposable playDisposable;
    public long lastId = -1L;

    /**
     * Makes downloadState the same object as detailContent, so both names see the same updates.
     * observer is passed to failedDownload here and again in onCleared, which pairs the two calls
     * over the view model's life.
     */
    public AudioPlayerViewModel() {
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                return false;
            }
        });
        title = new m.p.p_2<>();
        title.l("播放器");
        currentContent = new m.p.p_2<>();
        detailContent = new m.p.p_2<>();
        downloadState = detailContent;

        VoiceDownloadManager2.getInstance().failedDownload.f(observer);
    }

    @Override
    public void onCleared() {
        VoiceDownloadManager2.getInstance().failedDownload.j(observer);
    }

    /**
     * Does nothing when currentContent has no voice or its voice is already marked downloaded, and
     * reports no result in either case. Otherwise the voice goes through ContentPersistFunction
     * and then VoiceDownloadFunction, with DownloadQueueSuccessAction and DownloadErrorAction
     * passed at the end of the chain.
     */
    public void downloadCurrent() {
        VoiceContent voice;
        if (currentContent.d() != null) {
            // 缓存最新播放的内容到 Dao
            // 下载当前播放音频
            if (!(voice = currentContent.d()).downloaded) {
                new s.a.s.e.c.j<VoiceContent>(voice)
                        .j(Schedulers.c_4)
                        .g(Schedulers.c_4)
                        .f(new ContentPersistFunction(this))
                        .g(Schedulers.c_4)
                        .e(new VoiceDownloadFunction(this, voice))
                        .g(AndroidSchedulers.a())
                        .h(new DownloadQueueSuccessAction( this, voice), new DownloadErrorAction(this));
            }
        }
    }

    /**
     * A shuffle value that was never set counts as false.
     */
    public boolean isShuffle() {
        return Optional.ofNullable(shuffle.d()).orElse(false);
    }

    public void fetchVoice() {
        // Only one fetch per voice runs at a time; the flag is cleared in the terminate callback
        // of the latest fetch whether the call succeeds or fails.
        final long requestId = MusicPlayer.getCurrentContentId();
        // Example: while a fetch for voice 7 is outstanding, a second call for 7 returns here. If
        // playback moves to 8, a new fetch starts and fetchId becomes 8, so when 7's request ends
        // the requestId check leaves fetching true for 8.
        if (fetching && requestId == fetchId) return;
        fetching = true;
        fetchId = requestId;

        ApiClient.getInstance(1)
                .getVoice(requestId)
                .g(Schedulers.c_4)
                .d(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (requestId == fetchId) fetching = false;
                    }
                })
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        // An answer that arrives after playback moved to another voice is dropped
                        // without touching any field.
                        if (requestId != MusicPlayer.getCurrentContentId()) return;
                        if (response.isSuccess()) {
                            VoiceContent it = (VoiceContent) response.data;
                            if (it != null) {
                                // The downloaded flag comes from the local cache, not from the
                                // server answer.
                                it.downloaded = VoiceDownloadManager.getInstance().isVoiceCached(it.id);
                            }
                            // response.data may be null on success, and it is still passed to both
                            // fields.
                            currentContent.i(it);
                            detailContent.i(it);

                            if (it != null && !it.downloaded) {
                                checkDownloading(it);
                            }
                        }
                    }
                }, new Consumer() {
                    // Only currentContent takes the fallback; detailContent keeps its earlier
                    // voice.
                    @Override
                    public void accept(Object o) throws Exception {
                        ((Throwable) o).printStackTrace();
                        // 如果请求失败了，直接回退到使用当前播放内容
                        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
                        if (track != null && track.voiceContent != null)
                            currentContent.i(track.voiceContent);
                    }
                });
    }

    public void loadCollectState(long voiceId) {
        if (voiceId <= 0 || voiceId != MusicPlayer.getCurrentContentId()) return;
        // 目前是否登录了，未登录的话，显示空之后离开此方法
        if (!UserSession.getInstance().isLoggedIn()) {
            collectState.l(Pair.create(voiceId, false));
            return;
        }

        if (playDisposable != null && !playDisposable.g())
            playDisposable.d();
        playDisposable = ApiClient.getInstance(1).service
                .isCollected(voiceId)
                .b(ApiClient.transformer)
                .j(Schedulers.c_4)
                .g(AndroidSchedulers.a())
                .l(Schedulers.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Response r = (Response) object;

                        // An answer that is not a success leaves collectState as it was.
                        if (r.isSuccess()) {
                            collectState.l(Pair.create(voiceId, (Boolean) r.data));
                        }
                    }
                }, s.a.s.b.a.c_4);
    }


    /**
     * Re-reads the cache flag for the voice in currentContent. Only if that voice is still current
     * does it reach detailContent and, when not cached, checkDownloading, because the voice may
     * change before the callback runs. Called by observer and by PlaybackTickObserver.
     */
    public void refreshDownloaded() {
        VoiceContent content = currentContent.d();
        if (content == null) return;

        new s.a.s.e.d.e_2<VoiceContent>(content)
                .k(Schedulers.c_4)
                .f(Schedulers.c_4)
                .i(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        VoiceContent content = (VoiceContent) o;

                        if (content != null) {
                            content.downloaded = VoiceDownloadManager.getInstance().isVoiceCached(content.id);

                            if (isCurrent(content.id)) {
                                detailContent.i(content);
                                if (!content.downloaded) {
                                    checkDownloading(content);
                                }
                            }
                        }
                    }
                }, s.a.s.b.a.d);
    }

    /**
     * 获取正在下载状态
     */
    public void checkDownloading(VoiceContent voice) {
        // Returns at once for a downloaded voice. Otherwise it queries rxFetch with the voice id
        // cast to int and sets voice.downloading to whether any returned download has status
        // DOWNLOADING. An empty list gives false, and a failed query changes nothing.
        if (voice.downloaded) return;
        VoiceDownloadManager2.getInstance().rxFetch
                .l((int) voice.id)
                .a()
                .j(Schedulers.c_4)
                .g(Schedulers.c_4)
                .h(
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                List<Download> downloads = (List<Download>) o;
                                boolean downloading = false;
                                for (Download download : downloads) {
                                    if (download.O0() == e.a.a.q_2.DOWNLOADING)
                                        downloading = true;
                                }
                                e.m.a.a.c(voice.id + " : downloading: " + downloading);
                                voice.downloading = downloading;

                                // 异步回来，检查下当前是否还是该音频
                                if (isCurrent(voice.id))
                                    detailContent.i(voice);
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // 查询失败时忽略
                            }
                        });
    }

    /**
     * Compares against currentContent, not MusicPlayer, and gives false for every id when
     * currentContent.d() is null.
     */
    public boolean isCurrent(long voiceId) {
        VoiceContent voice = currentContent.d();
        return voice != null && voice.id == voiceId;
    }

    /**
     * An autoPlay value that was never set counts as off.
     */
    public boolean isAutoPlay() {
        return autoPlay.d() != null && autoPlay.d();
    }

    public void setAutoPlay(boolean checked) {
        // 与原始值相同，则不触发改变
        if (autoPlay.d() == null || autoPlay.d() != checked) {
            autoPlay.l(checked);
        }
    }

    /**
     * If the Restrict tally flag is off or unknown, the method returns first and tallies keep what
     * they held. A null content maps to id 0 and returns at the id check.
     */
    public void loadTally(VoiceContent content) {
        long contentId = (Long) Optional.ofNullable(content).map(VoiceIdMapper.INSTANCE).orElse(0L);
        Boolean tallyFlag = (Boolean) Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.d())
                .map(Restrict::isTally).orElse(false);
        if (!tallyFlag) return;

        if (contentId <= 0 || contentId != MusicPlayer.getCurrentContentId())
            return;
        if (tallyDisposable != null && !tallyDisposable.g())
            tallyDisposable.d();
        // Cleared before the showTally check, so a voice without tallies shows none rather than
        // the previous voice's. content is non-null here because its id passed the check above.
        tallies.l(null);

        if (!content.showTally()) return;
        tallyDisposable = ApiClient.getInstance(1)
                .service
                .getTallies(contentId)
                .b(ApiClient.transformer)
                .j(Schedulers.c_4)
                .g(AndroidSchedulers.a())
                .l(Schedulers.c_4)
                .c(300L, TimeUnit.MILLISECONDS)
                .h(new ListResponseConsumer(this), s.a.s.b.a.c_4);
    }

    /**
     * Uses the same id guard as loadCollectState, and the request's outcome goes to FlowConsumer
     * or ErrorLoadingConsumer.
     */
    public void loadFlow(long voiceId) {
        if (voiceId <= 0 || voiceId != MusicPlayer.getCurrentContentId()) return;

        if (flowDisposable != null && !flowDisposable.g())
            flowDisposable.d();
        flowDisposable = ApiClient.getInstance(1).service
                .getFlow(voiceId)
                .b(ApiClient.transformer)
                .j(Schedulers.c_4)
                .g(AndroidSchedulers.a())
                .l(Schedulers.c_4)
                .h(new FlowConsumer(this), new ErrorLoadingConsumer(this));
    }

    /**
     * A trial voice may be unlocked by sharing it when the server allows that for the user: the
     * answer is the share offer (shuffle), which the share button and its hint follow.
     */
    public void loadUnlockAllowed(VoiceContent content) {
        // Resets the offer first, so a non-trial voice is left with it off. content must be
        // non-null. Unlike the other loaders, this one makes no current-id check and does not keep
        // its request.
        shuffle.l(false);
        if (content.isTrial()) {
            ApiClient.getInstance(1).service.isMediaUnlockAllowed(content.id).b(ApiClient.transformer)
                    .j(Schedulers.c_4).g(AndroidSchedulers.a()).h(new BooleanResponseConsumer(this), s.a.s.b.a.c_4);
        }
    }

    /**
     * Same as downloadCurrent.
     */
    public void download() {
        downloadCurrent();
    }

    public boolean isPlaying() {
        return MusicPlayer.isPlaying();
    }

    /**
     * An unset panelVisible counts as hidden.
     */
    public boolean isPlayerVisible() {
        return Boolean.TRUE.equals(panelVisible.d());
    }

    /** Sharing a trial voice unlocks it only while the share offer (see trialBadge) is on. */
    public boolean isTrialLimited() {
        return isShuffle();
    }

    /** Forgets the favour state and labels of the voice shown before. */
    public void clearState() {
        collectState.l(null);
        tallies.l(null);
    }

    /**
     * Same as loadCollectState, including its id and login checks.
     */
    public void loadFavorState(long voiceId) {
        loadCollectState(voiceId);
    }

    /** Fetches the voice again; its answer carries the download state the header shows. */
    public void loadDownloadState(long voiceId) {
        // Ids other than the current one are ignored, and fetchVoice then reads the current id
        // itself instead of taking voiceId.
        if (voiceId == MusicPlayer.getCurrentContentId()) {
            fetchVoice();
        }
    }

    /**
     * Same as loadTally.
     */
    public void loadLabels(VoiceContent content) {
        loadTally(content);
    }

    /** The playlists changed, so whether the voice is in one may have too. */
    public void reloadContent(long voiceId) {
        loadCollectState(voiceId);
    }
}
