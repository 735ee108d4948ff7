/*
 * Builds a new Mood of the chosen type for today and the current user's uid, stamps it with the
 * current time and saves it through MoodRepository, then passes on the Boolean the save returns.
 */
package app.mood;

import cn.seltador.ease.storage.dao.Mood;

import java.time.LocalDate;

import java.util.Date;

import app.common.state.MoodRepository;
import app.common.state.UserSession;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a.a_2;

public class MoodCreator implements m_2<Boolean> {

    public final Integer type;

    public MoodCreator(ClockInViewModel viewModel, Integer type) {
        this.type = type;
    }

    @Override
    public void a(k<Boolean> e) throws Exception {
        // LocalDate.now uses the device's default time zone, so the check-in day follows the phone
        // clock.
        Mood check = new Mood(type, LocalDate.now(), UserSession.getInstance().getUid());
        check.time = new Date();
        final  Boolean next = MoodRepository.getInstance().saveMood(check);
        ((a_2) e).b(next);
    }

}
