// Stand-in for the CalendarView 1.x library (com.kizitonwose.calendarview), which no registry serves.
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;

/** A day cell of the calendar. A new one is made at each bind, so a stale one can be told apart. */
public class CalendarDay {
    /**
     * Lacks the library's day owner and value equality.
     */
    final LocalDate date;

    public CalendarDay(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() {
        return date;
    }
}
