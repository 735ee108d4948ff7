package app.course.evaluation;

import cn.seltador.ease.domain.repository.Result;

/**
 * Turns a stream error into an error result on submitResult.
 */
public final class EvaluationErrorConsumer2 implements s.a.r.c {
    public final EvaluationViewModel viewModel;

    public EvaluationErrorConsumer2(EvaluationViewModel evaluationViewModel) {
        this.viewModel = evaluationViewModel;
    }

    @Override // s.a.r.c
    public final void accept(Object obj) {
        EvaluationViewModel evaluationViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        // The original throwable stays as the cause while its message is carried over.
        evaluationViewModel.submitResult.l(new Result.Error(new Exception(th.getMessage(), th)));
    }
}
