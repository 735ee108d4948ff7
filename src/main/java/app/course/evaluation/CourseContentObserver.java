/*
 * Observer that applies newly loaded course content to the course screen: it stores the course on
 * the activity and its adapter, refreshes the list, sets the title and passes the head image with
 * the cover view to the e.e.a.c call chain.
 */
package app.course.evaluation;

import android.widget.ImageView;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.ui.course.CourseActivity;
import androidx.lifecycle.Observer;

public final class CourseContentObserver implements Observer {

    public final CourseActivity activity;
    public final ImageView coverView;

    public CourseContentObserver(CourseActivity activity, ImageView coverView) {
        this.activity = activity;
        this.coverView = coverView;
    }

    @Override
    public final void onChanged(final Object content) {
        CourseActivity activity = this.activity;
        ImageView coverView = this.coverView;
        CourseContent c = (CourseContent) content;
        // A null value changes nothing, leaving the previous course in place.
        if (c != null) {
            activity.course = c;
            activity.adapter.course = c;
            activity.adapter.notifyDataSetChanged();
            activity.setTitle(c.title);
            e.e.a.c
                    .h(activity)
                    .l(c.headImg)
                    .L(coverView);
        }
    }
}
