/*
 * Labels course-screen tabs from the adapter's view type at the same position: type 0 gets the
 * first fixed label, type 1 the second, and any other type the third.
 */
package app.course.evaluation;

import cn.seltador.ease.ui.course.CourseActivity;

import com.google.android.material.tabs.TabLayout;

public final class TabLabelProvider implements e.j.a.b.x.c.b {

    public final CourseActivity activity;

    public TabLabelProvider(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(TabLayout.Tab tab, int position) {
        switch (this.activity.adapter.getItemViewType(position)) {
            case 0: {
                tab.setText("介绍");
                break;
            }
            case 1: {
                tab.setText("测评");
                break;
            }
            default: {
                tab.setText("课程");
                break;
            }
        }
    }
}
