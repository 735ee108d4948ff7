/*
 * Emits the month of the current user's most recent mood entry, looked up in the database by uid.
 * With no entry it emits the repository's currentMonth instead, and a logged-out user queries with
 * uid 0.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Mood;

import java.time.YearMonth;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class LatestMonthLoader implements m_2 {
    public final MoodRepository monthSource;

    @Override
    public final void a(k emitter) {
        MoodRepository moodRepository = monthSource;

        Mood mood = AppDatabase.getInstance().moodDao().findLatest(UserSession.getInstance().getUid());

        YearMonth cur = mood != null ? YearMonth.from(mood.date) : moodRepository.currentMonth;

        ((a.a_2) emitter).b(cur);
    }

    public LatestMonthLoader(MoodRepository moodRepository) {
        this.monthSource = moodRepository;
    }
}
