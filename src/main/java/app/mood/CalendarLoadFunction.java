/*
 * Kotlin callback that receives a CalendarMonth when the calendar reports a month. It logs the
 * month and asks the activity's view model to load that month's mood counts from the repository.
 * The return value is always null.
 */
package app.mood;

import cn.seltador.ease.ui.mood.MoodActivity;

import app.log.Logger;
import com.kizitonwose.calendarview.model.CalendarMonth;

import kotlin.jvm.functions.Function1;

public final class CalendarLoadFunction implements Function1 {
    public final MoodActivity activity;

    public CalendarLoadFunction(MoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object calendarMonth) {
        MoodActivity activity = this.activity;
        CalendarMonth month = (CalendarMonth) calendarMonth;
        Logger.info("calendar load for: " + month.getYearMonth());
        activity.viewModel.loadMonth(month.getYearMonth());
        return null;
    }
}
