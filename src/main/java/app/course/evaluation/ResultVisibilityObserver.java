package app.course.evaluation;

import android.view.View;
import android.widget.TextView;

import cn.seltador.ease.ui.course.EvaluationResultActivity;

import java.util.List;

import m.p.q_2;

/**
 * Shows the view only when the result view model has a course to show; the list value itself is
 * not read.
 */
public final class ResultVisibilityObserver implements q_2 {

    public final EvaluationResultActivity activity;
    public final TextView view;

    public ResultVisibilityObserver(EvaluationResultActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void a(Object data) {
        EvaluationResultActivity activity = this.activity;
        TextView view = this.view;
        List<?> data2 = (List<?>) data;
        view.setVisibility(activity.resultViewModel.hasCourseToShow() ? View.VISIBLE : View.GONE);
    }
}
