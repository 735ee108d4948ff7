/*
 * Turns an error from a stream into a Result.Error on the evaluation view model's submitResult
 * holder.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public final class EvaluationErrorConsumer2 implements Consumer {
    public final EvaluationViewModel viewModel;

    public EvaluationErrorConsumer2(EvaluationViewModel evaluationViewModel) {
        this.viewModel = evaluationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        EvaluationViewModel evaluationViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        // The new Exception copies the message, which may be null, and keeps the original
        // throwable as its cause.
        evaluationViewModel.submitResult.l(new Result.Error(new Exception(th.getMessage(), th)));
    }
}
