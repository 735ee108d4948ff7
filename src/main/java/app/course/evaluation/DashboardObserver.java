package app.course.evaluation;

import cn.seltador.ease.ui.course.CourseListFragment;

public final class DashboardObserver implements m.p.q_2 {
    public final CourseListFragment fragment;

    public DashboardObserver(CourseListFragment courseListFragment) {
        this.fragment = courseListFragment;
    }

    /**
     * Any change of the observed value refreshes the course list; the value itself is ignored.
     */
    @Override
    public final void a(Object obj) {
        fragment.viewModel.refresh();
    }
}
