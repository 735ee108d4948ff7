/*
 * Error callback for the leave-reason request; it ignores the thrown value and reports the fixed
 * feedback_fail message through the view model's resultLiveData.
 */
package app.ui.escape.feedback;

import app.util.AppHelpers;

import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public final class SubmitErrorConsumer implements Consumer {
    public final FeedbackViewModel presenter;

    public SubmitErrorConsumer(FeedbackViewModel viewModel) {
        presenter = viewModel;
    }

    @Override
    public void accept(Object o) {
        AppHelpers.emitError(R.string.feedback_fail, presenter.resultLiveData);
    }
}
