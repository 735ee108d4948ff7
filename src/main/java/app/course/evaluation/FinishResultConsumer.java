/*
 * Maps the server response to a submitted evaluation onto the view model's submitResult holder,
 * producing exactly one Result per response in one of three branches.
 */
package app.course.evaluation;

import android.text.TextUtils;

import app.util.AppHelpers;
import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class FinishResultConsumer implements Consumer {
    public final EvaluationViewModel viewModel;

    public FinishResultConsumer(EvaluationViewModel evaluationViewModel) {
        this.viewModel = evaluationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        EvaluationViewModel evaluationViewModel = this.viewModel;
        Response response = (Response) obj;
        Objects.requireNonNull(evaluationViewModel);
        if (response.isSuccess()) {
            // Success wraps the data cast to FinishResult.
            evaluationViewModel.submitResult.l(new Result.Success((EvaluationContent.FinishResult) response.data));
        } else if (!TextUtils.isEmpty(response.msg)) {
            evaluationViewModel.submitResult.l(new Result.Error(response.msg));
        } else {
            // With no usable message, the generic feedback_fail string resource is emitted through
            // AppHelpers instead.
            AppHelpers.emitError(R.string.feedback_fail, evaluationViewModel.submitResult);
        }
    }
}
