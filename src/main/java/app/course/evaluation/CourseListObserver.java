/*
 * Replaces the course adapter's list with each new value, null included, and redraws every row.
 * Both steps run while holding the adapter's lock, so other code locking the same adapter never
 * sees them half done.
 */
package app.course.evaluation;

import app.ui.adapter.CourseListAdapter;

import java.util.List;
import androidx.lifecycle.Observer;

public final class CourseListObserver implements Observer {
    public final CourseListAdapter adapter;

    public CourseListObserver(CourseListAdapter courseListAdapter) {
        this.adapter = courseListAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        CourseListAdapter adapter = this.adapter;
        List list = (List) obj;
        synchronized (adapter) {
            adapter.courses = list;
            adapter.notifyDataSetChanged();
        }
    }
}
