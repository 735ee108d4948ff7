/*
 * Observer that, on each change to a list, toggles a result-screen view using
 * resultViewModel.hasCourseToShow(); the list is only cast, never read. CourseDetailObserver
 * applies the same test, so whichever fires last sets the final state.
 */
package app.course.evaluation;

import android.view.View;
import android.widget.TextView;

import cn.seltador.ease.ui.course.EvaluationResultActivity;

import java.util.List;
import androidx.lifecycle.Observer;

public final class ResultVisibilityObserver implements Observer {

    public final EvaluationResultActivity activity;
    public final TextView view;

    public ResultVisibilityObserver(EvaluationResultActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onChanged(Object data) {
        EvaluationResultActivity activity = this.activity;
        TextView view = this.view;
        List<?> data2 = (List<?>) data;
        view.setVisibility(activity.resultViewModel.hasCourseToShow() ? View.VISIBLE : View.GONE);
    }
}
