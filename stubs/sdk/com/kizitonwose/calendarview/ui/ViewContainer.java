// Stand-in for the CalendarView 1.x library (com.kizitonwose.calendarview), which no registry serves.
package com.kizitonwose.calendarview.ui;

import android.view.View;

/** Holds a day cell's view; the app's binder subclasses it to keep the cell's child views. */
public class ViewContainer {
    final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
