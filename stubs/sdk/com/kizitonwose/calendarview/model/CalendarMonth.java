// Stand-in for the CalendarView 1.x library (com.kizitonwose.calendarview), which no registry serves.
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;

/** A month page of the calendar. */
public class CalendarMonth {
    final YearMonth yearMonth;

    public CalendarMonth(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }
}
