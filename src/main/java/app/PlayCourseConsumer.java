/*
 * Success callback for a play request. It passes the account's Restrict, if present, to
 * PlayCountIncrementer. For any type except Course it resets or restarts progress tracking for the
 * song, and for any type except QuickEasy it updates album progress. It fetches awards in every
 * case.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;

import java.util.concurrent.TimeUnit;

import app.common.state.AccountManager;
import app.common.state.AlbumProgressStore;
import app.common.state.AwardRepository;
import app.common.state.BooleanResponseHandler;
import app.common.state.FailureFlagSetter;
import app.common.state.PlayCountIncrementer;
import app.common.state.PlaybackProgressTracker;
import app.common.state.PlayerLongSetter;
import app.data.evaluation.ApiClient;

import s.a.p.b;
import s.a.t.a;
import io.reactivex.functions.Consumer;

public class PlayCourseConsumer implements Consumer {
    public final IdType type;
    public final long songId;
    public final long fallbackId;

    public PlayCourseConsumer(MusicPlaybackService musicPlaybackService, IdType idType, long j, long j2) {
        this.type = idType;
        this.songId = j;
        this.fallbackId = j2;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Response response = (Response) obj;
        AccountManager accountManager = AccountManager.getInstance();
        // Optional skips the incrementer when there is no Restrict.
        Optional.ofNullable((Restrict) accountManager.restrict.d()).ifPresent(new PlayCountIncrementer(accountManager));
        // Course plays skip progress tracking entirely.
        if (this.type != IdType.Course) {
            PlaybackProgressTracker tracker = PlaybackProgressTracker.getInstance();
            long j = this.songId;
            b subscription = tracker.progressSubscription;
            if (subscription != null && !subscription.g()) {
                tracker.progressSubscription.d();
            }
            // A non-positive id, or one that differs from the tracker's currentMediaId, resets
            // with setMediaId(-1) instead of tracking. For example, songId 42 with currentMediaId
            // 17 resets, while 42 with 42 starts tracking.
            if (j <= 0 || j != tracker.currentMediaId) {
                tracker.setMediaId(-1);
            } else {
                // Service 1 is asked for the item by id. BooleanResponseHandler and
                // FailureFlagSetter receive the outcome, and both carry the same id.
                s.a.e_2 single = ApiClient.getService(1).api.requestById(j).b(ApiClient.transformer);
                s.a.i scheduler = a.c_4;
                tracker.progressSubscription = single.j(scheduler).g(s.a.o.a.a.a()).l(scheduler).h(new BooleanResponseHandler(tracker, j), new FailureFlagSetter(tracker, j));
                // The tracker's mediaId is given the id and its progress is given 0 as part of
                // starting to track this song.
                tracker.mediaId.i(j);
                tracker.progress.i(0L);
                // A chain built from the id with a 2-second argument ends in PlayerLongSetter for
                // the same id.
                s.a.j.e(j).b(2L, TimeUnit.SECONDS).k(scheduler).f(scheduler).i(new PlayerLongSetter(tracker, j), s.a.s.b.a.c_4);
            }
        }
        // QuickEasy plays leave album progress alone. fallbackId travels with songId into the
        // update.
        if (this.type != IdType.QuickEasy) {
            AlbumProgressStore.getInstance().update(this.songId, this.fallbackId);
        }
        // Awards are fetched whichever type was played.
        AwardRepository.getInstance().fetchAwards();
    }
}
