/*
 * Observer that passes each received value, cast to List, to the SubCourseAdapter's setItems,
 * exactly as CourseListConsumer does.
 */
package app.masterclass.listener;

import java.util.List;

import app.ui.adapter.SubCourseAdapter;
import androidx.lifecycle.Observer;

public final class ListActivityListConsumer implements Observer {
    public final SubCourseAdapter adapter;

    public ListActivityListConsumer(SubCourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object list) {
        this.adapter.setItems((List) list);
    }
}
