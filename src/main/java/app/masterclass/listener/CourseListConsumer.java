package app.masterclass.listener;

import java.util.List;

import app.ui.adapter.SubCourseAdapter;

/**
 * Observer that replaces the sub-course adapter's items with each list it receives.
 */
public final class CourseListConsumer implements m.p.q_2 {
    public final SubCourseAdapter adapter;

    public CourseListConsumer(SubCourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(Object list) {
        this.adapter.setItems((List) list);
    }
}
