package app.course.evaluation;

import app.ui.adapter.CourseListAdapter;

import java.util.List;

public final class CourseListObserver implements m.p.q_2 {
    public final CourseListAdapter adapter;

    public CourseListObserver(CourseListAdapter courseListAdapter) {
        this.adapter = courseListAdapter;
    }

    /**
     * Updates under the adapter's lock so that swapping the list and notifying are not interleaved
     * with other synchronized use of the adapter.
     */
    @Override
    public final void a(Object obj) {
        CourseListAdapter adapter = this.adapter;
        List list = (List) obj;
        synchronized (adapter) {
            adapter.courses = list;
            adapter.notifyDataSetChanged();
        }
    }
}
