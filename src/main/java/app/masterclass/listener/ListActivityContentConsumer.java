/*
 * Observer that stores each non-null CourseContent in MasterClassListActivity's course field. A
 * null value keeps whatever course the activity already had, since the assignment is skipped.
 */
package app.masterclass.listener;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.ui.masterclass.MasterClassListActivity;
import androidx.lifecycle.Observer;

public final class ListActivityContentConsumer implements Observer {
    public final MasterClassListActivity activity;

    public ListActivityContentConsumer(MasterClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object content) {
        CourseContent course = (CourseContent) content;
        if (course != null) {
            this.activity.course = course;
        }
    }
}
