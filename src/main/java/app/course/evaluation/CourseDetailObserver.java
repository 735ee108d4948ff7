/*
 * Observer that toggles a result-screen view whenever course detail data changes. The value itself
 * is only cast; visibility comes from resultViewModel.hasCourseToShow(), the same test
 * ResultVisibilityObserver applies on list changes.
 */
package app.course.evaluation;

import android.view.View;
import android.widget.TextView;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.ui.course.EvaluationResultActivity;
import androidx.lifecycle.Observer;

public final class CourseDetailObserver implements Observer {

    public final EvaluationResultActivity activity;
    public final TextView view;

    public CourseDetailObserver(EvaluationResultActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onChanged(Object data) {
        CourseContent.CourseDetail detail = (CourseContent.CourseDetail) data;
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        this.view.setVisibility(this.activity.resultViewModel.hasCourseToShow() ? View.VISIBLE : View.GONE);
    }
}
