/*
 * Looks up the stored mood for date in MoodRepository and passes it on only when one exists. For a
 * day with no mood nothing is handed on, so a downstream consumer is not called.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.storage.dao.Mood;

import java.time.LocalDate;

import app.common.state.MoodRepository;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a.a_2;

public final class MoodByDateEmitter implements m_2<Mood> {
    @NonNull
    public final LocalDate date;

    public MoodByDateEmitter(@NonNull LocalDate dateIn) {
        date = dateIn;
    }

    public final void a(@NonNull k it) {
        LocalDate date = this.date;
        Mood day = MoodRepository.getInstance().getMoodByDate(date);
        if (day != null) {
            ((a_2) it).b(day);
        }
    }
}
