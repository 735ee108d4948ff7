/*
 * Clears the note text of today's stored mood. When a mood exists for today, its content is set to
 * null, it is saved and true is passed on. Otherwise nothing changes and false is passed on. One
 * shared instance serves every caller because it holds no state.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.storage.dao.Mood;

import java.time.LocalDate;

import app.common.state.MoodRepository;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a.a_2;

public final class TodayMoodLoader implements m_2<Boolean> {
    @NonNull
    public static final TodayMoodLoader instance = new TodayMoodLoader();

    public final void a(@NonNull k it) {
        Mood existingMood = MoodRepository.getInstance().getMoodByDate(LocalDate.now());
        if (existingMood != null) {
            existingMood.content = null;
            MoodRepository.getInstance().saveMood(existingMood);
            ((a_2) it).b(true);
        } else {
            ((a_2) it).b(false);
        }
    }
}
