/*
 * Observer that hands each list it receives to SubCourseAdapter.setItems, cast to List, with no
 * null check of its own.
 */
package app.masterclass.listener;

import java.util.List;

import app.ui.adapter.SubCourseAdapter;
import androidx.lifecycle.Observer;

public final class CourseListConsumer implements Observer {
    public final SubCourseAdapter adapter;

    public CourseListConsumer(SubCourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object list) {
        this.adapter.setItems((List) list);
    }
}
