/*
 * Receives a LocalDate from a date-pick callback and has the activity's calendar adapter select
 * it; an object of any other type fails the cast.
 */
package app.mood;

import cn.seltador.ease.ui.mood.MoodActivity;

import java.time.LocalDate;
import java.util.function.Consumer;

public final class CalendarDateConsumer implements Consumer {
    public final MoodActivity activity;

    public CalendarDateConsumer(MoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object localDate) {
        MoodActivity activity = this.activity;
        activity.calendarAdapter.selectDate((LocalDate) localDate);
    }
}
