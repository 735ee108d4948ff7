/*
 * RxJava error callback that turns a failed submission into a Result.Error for the view model's
 * result.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public final class EvaluationErrorConsumer implements Consumer {

    public final AnswerSubmitViewModel viewModel;

    public EvaluationErrorConsumer(AnswerSubmitViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        // Wraps the throwable as the cause of a new Exception with the same message, so both the
        // text and the stack trace are kept.
        this.viewModel.result.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }

}
