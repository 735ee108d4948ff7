/*
 * Single lazily created store that saves moods per user and feeds date-keyed mood counts to
 * monthlyCounts, which moodMap also names. For a logged-in user the counts come from pipelines
 * built on LatestMonthLoader or YearMonthSource that end in DataMapConsumer or TrackCacheConsumer.
 * For a logged-out user they come only when RestrictRepository reports isMoodAll, through
 * observeMoodCounts. Every pipeline's error handler only prints the stack trace and changes no
 * field.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Mood;

import java.time.LocalDate;
import java.time.YearMonth;

import java.util.HashMap;
import java.util.Objects;

import m.p.p_2;

import s.a.i;
import s.a.j;
import s.a.p.b;
import s.a.s.e.d.a;
import s.a.s.e.d.f;
import io.reactivex.functions.Consumer;

public class MoodRepository {
    public static volatile MoodRepository instance;
    public YearMonth currentMonth = YearMonth.of(2021, 8);
    public p_2<HashMap<LocalDate, Integer>> monthlyCounts = new p_2<>();
    public b subscription;

    public static MoodRepository getInstance() {
        if (instance == null) {
            instance = new MoodRepository();
        }
        return instance;
    }

    /**
     * Stamps the mood with the session uid, then inserts it when no mood exists for that date and
     * user, updates the stored row using its id when Objects.equals finds a difference, and
     * returns false, writing nothing, when both are equal.
     */
    public boolean saveMood(Mood mood) {
        mood.userId = UserSession.getInstance().getUid();
        Mood existing = AppDatabase.getInstance().moodDao().findByDate(mood.date, mood.userId);
        if (existing == null) {
            AppDatabase.getInstance().moodDao().insertAll(mood);
            return true;
        } else if (!Objects.equals(existing, mood)) {
            mood.id = existing.id;
            AppDatabase.getInstance().moodDao().update(mood);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same insert, update or skip rule as saveMood, but for the given userId instead of the
     * session uid; the mood's userId is overwritten in every case.
     */
    public boolean saveMoodForUser(Mood mood, long userId) {
        mood.userId = userId;
        Mood existing = AppDatabase.getInstance().moodDao().findByDate(mood.date, mood.userId);
        if (existing == null) {
            AppDatabase.getInstance().moodDao().insertAll(mood);
            return true;
        } else if (!Objects.equals(existing, mood)) {
            mood.id = existing.id;
            AppDatabase.getInstance().moodDao().update(mood);
            return true;
        } else {
            return false;
        }
    }

    public Mood getMoodByDate(LocalDate date) {
        return AppDatabase.getInstance().moodDao().findByDate(date, UserSession.getInstance().getUid());
    }

    /**
     * Calls d() on the previous subscription when one exists and its g() is false, then builds the
     * latest-month pipeline; when logged out, subscription is replaced only if isMoodAll holds,
     * else it keeps the old handle.
     */
    public void refreshMoodCounts() {
        if (subscription != null && !subscription.g()) {
            subscription.d();
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            if (RestrictRepository.getInstance().isMoodAll()) {
                subscription = observeMoodCounts();
            }
            return;
        }
        // Read once and captured by MoodMapper2, so a later session change does not alter this
        // pipeline's uid.
        long uid = UserSession.getInstance().getUid();
        i io = s.a.t.a.c_4;
        j source = new a<>(new LatestMonthLoader(this));
        s.a.e_2 observable = source.k(io).f(io).d(MonthDataMapper.INSTANCE).g(io).f(new MoodMapper2(uid)).j(io).g(s.a.o.a.a.a());
        DataMapConsumer dataMapConsumer = new DataMapConsumer(this);
        Consumer errorHandler = new Consumer() {
            @Override
            public final void accept(Object obj) {
                ((Throwable) obj).printStackTrace();
            }
        };
        subscription = observable.h(dataMapConsumer, errorHandler);
    }

    /**
     * Builds the same kind of pipeline for the requested month through YearMonthSource,
     * MonthRangeMapper and MoodMapper(uid); its handle, like the logged-out observeMoodCounts one
     * here, is not stored in subscription, so refreshMoodCounts never calls d() on it.
     */
    public void loadMonthCounts(YearMonth yearMonth) {
        if (!UserSession.getInstance().isLoggedIn()) {
            if (RestrictRepository.getInstance().isMoodAll()) {
                observeMoodCounts();
            }
        } else {
            long uid = UserSession.getInstance().getUid();
            i io = s.a.t.a.c_4;
            j source = new a<>(new YearMonthSource(yearMonth));
            s.a.e_2 observable = source.k(io).f(io).d(MonthRangeMapper.INSTANCE).g(io).f(new MoodMapper(uid)).j(io).g(s.a.o.a.a.a());
            TrackCacheConsumer trackCacheConsumer = new TrackCacheConsumer(this);
            Consumer errorHandler = new Consumer() {
                @Override
                public final void accept(Object obj) {
                    ((Throwable) obj).printStackTrace();
                }
            };
            observable.h(trackCacheConsumer, errorHandler);
        }
    }

    /**
     * Loads moods through MoodLoader, maps them with MoodListMapper and hands the result to
     * MoodCountsUpdater, which skips empty maps; the handle is returned so refreshMoodCounts can
     * keep it.
     */
    public b observeMoodCounts() {
        i io = s.a.t.a.c_4;
        j source = new a<>(MoodLoader.instance).k(io).f(io);
        return new f<>(source, MoodListMapper.instance).k(io).f(s.a.o.a.a.a()).i(new MoodCountsUpdater(this), new Consumer() {
            @Override
            public final void accept(Object obj) {
                ((Throwable) obj).printStackTrace();
            }
        });
    }

    /** The month loaders' name for {@link #monthlyCounts}; they post its date-keyed maps raw. */
    @SuppressWarnings("rawtypes")
    public p_2 moodMap = monthlyCounts;
}
