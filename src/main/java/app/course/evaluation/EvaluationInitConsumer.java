/*
 * RxJava consumer for the response that starts an evaluation: on success with data it splits the
 * EvaluationInit payload into the view model's evaluation and evaluationId holders.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.model.Response;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class EvaluationInitConsumer implements Consumer {
    public final EvaluationViewModel viewModel;

    public EvaluationInitConsumer(EvaluationViewModel evaluationViewModel) {
        this.viewModel = evaluationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        EvaluationViewModel evaluationViewModel = this.viewModel;
        Response response = (Response) obj;
        Objects.requireNonNull(evaluationViewModel);
        // Both holders are set together, evaluation first, and neither is touched when the request
        // failed or returned no data.
        if (response.isSuccess() && ((EvaluationContent.EvaluationInit) response.data) != null) {
            evaluationViewModel.evaluation.l(((EvaluationContent.EvaluationInit) response.data).evaluation);
            evaluationViewModel.evaluationId.l(((EvaluationContent.EvaluationInit) response.data).id);
        }
    }
}
