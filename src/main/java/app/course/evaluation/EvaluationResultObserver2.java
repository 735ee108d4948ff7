/*
 * LiveData observer on the evaluation activity that reacts to a submit Result: success opens the
 * result screen with the activity's course and the FinishResult and closes this activity, while
 * failure shows an error toast.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.ui.course.EvaluationActivity;
import cn.seltador.ease.ui.course.EvaluationResultActivity;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class EvaluationResultObserver2 implements Observer {
    public final EvaluationActivity activity;

    public EvaluationResultObserver2(EvaluationActivity evaluationActivity) {
        this.activity = evaluationActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        EvaluationActivity evaluationActivity = this.activity;
        Result result = (Result) obj;
        Objects.requireNonNull(evaluationActivity);
        // A null Result is ignored, so clearing the observed value does nothing.
        if (result != null) {
            if (result.isSuccess()) {
                EvaluationResultActivity.start(evaluationActivity, evaluationActivity.course, (EvaluationContent.FinishResult) result.getData());
                // Finishing right after the start means back from the result screen does not
                // return here.
                evaluationActivity.finish();
                return;
            }
            result.showErrorToast(evaluationActivity);
        }
    }
}
