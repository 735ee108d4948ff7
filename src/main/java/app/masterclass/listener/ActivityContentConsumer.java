/*
 * Observer that, for each non-null CourseContent it receives, stores it on the
 * MasterClassActivity, sets the activity title from it, and passes its headImg and the header
 * ImageView to the e.e.a.c chain.
 */
package app.masterclass.listener;

import android.widget.ImageView;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import androidx.lifecycle.Observer;

public final class ActivityContentConsumer implements Observer {
    public final MasterClassActivity activity;
    public final ImageView headImage;

    public ActivityContentConsumer(MasterClassActivity activity, ImageView headImage) {
        this.activity = activity;
        this.headImage = headImage;
    }

    @Override
    public final void onChanged(Object content) {
        CourseContent course = (CourseContent) content;
        // A null value is ignored, so the activity keeps its previous course, title and header
        // image.
        if (course != null) {
            this.activity.course = course;
            this.activity.setTitle(course.title);
            e.e.a.c.h(this.activity).l(course.headImg).L(this.headImage);
        }
    }
}
