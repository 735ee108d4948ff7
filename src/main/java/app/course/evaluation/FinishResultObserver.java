/*
 * Observer that rebinds the course screen's evaluation button to the latest finish result: the
 * label switches between two fixed texts and a fresh FinishClickListener replaces the old one, so
 * clicks act on the newest result.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.ui.course.CourseActivity;
import androidx.lifecycle.Observer;

public final class FinishResultObserver implements Observer {

    public final CourseActivity activity;

    public FinishResultObserver(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object result) {
        CourseActivity activity = this.activity;
        EvaluationContent.FinishResult finishResult = (EvaluationContent.FinishResult) result;
        boolean hasResult = finishResult != null;
        activity.submitButton.setText(hasResult ? "测评结果" : "立即测评");
        activity.submitButton.setOnClickListener(new FinishClickListener(activity, hasResult, finishResult));
    }
}
