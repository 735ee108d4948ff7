/*
 * Whatever value arrives, even null, it calls refresh on the list fragment's view model, so each
 * change reloads the course.
 */
package app.course.evaluation;

import cn.seltador.ease.ui.course.CourseListFragment;
import androidx.lifecycle.Observer;

public final class DashboardObserver implements Observer {
    public final CourseListFragment fragment;

    public DashboardObserver(CourseListFragment courseListFragment) {
        this.fragment = courseListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        fragment.viewModel.refresh();
    }
}
