/*
 * Saves note text onto today's stored mood. If a mood exists for today, its content is replaced,
 * it is saved and true is passed on. If there is none yet, nothing is saved and false is passed
 * on, so a note needs a prior check-in.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.storage.dao.Mood;

import java.time.LocalDate;

import java.util.Date;

import app.common.state.MoodRepository;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a.a_2;

public final class MoodNoteSaver implements m_2<Boolean> {
    @NonNull
    public final String content;

    public MoodNoteSaver(@NonNull String contentIn) {
        content = contentIn;
    }

    public final void a(@NonNull k it) {
        String carerString = content;
        Mood existingMood = MoodRepository.getInstance().getMoodByDate(LocalDate.now());
        if (existingMood != null) {
            existingMood.content = carerString;
            // Keeps an existing check-in time. Only a record with no time gets the current one.
            if (existingMood.time == null) {
                existingMood.time = new Date();
            }

            MoodRepository.getInstance().saveMood(existingMood);
            ((a_2) it).b(true);
        } else {
            ((a_2) it).b(false);
        }

    }
}
