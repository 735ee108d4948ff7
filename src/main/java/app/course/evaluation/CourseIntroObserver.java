/*
 * On each new course value it gives the adapter that course's main pictures and redraws every row;
 * a null course leaves the old pictures in place.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.CourseContent;
import androidx.lifecycle.Observer;

public final class CourseIntroObserver implements Observer {
    public final CourseImageAdapter adapter;

    public CourseIntroObserver(CourseImageAdapter courseImageAdapter) {
        this.adapter = courseImageAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        CourseImageAdapter adapter = this.adapter;
        CourseContent content = (CourseContent) obj;
        if (content != null) {
            adapter.images = content.mainImgs;
            adapter.notifyDataSetChanged();
        }
    }
}
