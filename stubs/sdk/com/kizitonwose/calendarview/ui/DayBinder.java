// Stand-in for the CalendarView 1.x library (com.kizitonwose.calendarview), which no registry serves.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

/** Makes a container for each day cell view, then fills it for the day the cell shows. */
public interface DayBinder<T extends ViewContainer> {
    T create(View view);

    void bind(T container, CalendarDay day);
}
