/*
 * Observer that, for each non-null CourseContent, shows its title in the TextView and replaces the
 * CourseImageAdapter's images with the course's mainImgs.
 */
package app.masterclass.listener;

import android.widget.TextView;

import cn.seltador.ease.domain.model.CourseContent;

import app.course.evaluation.CourseImageAdapter;
import androidx.lifecycle.Observer;

public final class CourseTitleUpdater implements Observer {
    public final TextView title;
    public final CourseImageAdapter model;

    public CourseTitleUpdater(TextView title, CourseImageAdapter model) {
        this.title = title;
        this.model = model;
    }

    @Override
    public final void onChanged(Object content) {
        CourseContent course = (CourseContent) content;
        // Null content leaves both the title and the image list untouched, and no change notice is
        // sent.
        if (course != null) {
            this.title.setText(course.title);
            this.model.images = course.mainImgs;
            // Notify the adapter's observers that the image list changed
            this.model.notifyDataSetChanged();
        }
    }
}
