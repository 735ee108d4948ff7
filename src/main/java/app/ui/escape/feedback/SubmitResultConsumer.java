/*
 * Success callback for the leave-reason request that turns the server Response into a Result on
 * the view model's resultLiveData.
 */
package app.ui.escape.feedback;

import android.text.TextUtils;

import app.util.AppHelpers;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public final class SubmitResultConsumer implements Consumer {
    public final FeedbackViewModel presenter;

    public SubmitResultConsumer(FeedbackViewModel viewModel) {
        presenter = viewModel;
    }

    @Override
    public void accept(Object o) {
        Response<Object> response = (Response<Object>) o;
        // Three outcomes: success gives Success(0), a failure that carries a message passes that
        // message on, and a failure whose message is null or empty falls back to feedback_fail.
        if (response.isSuccess()) {
            presenter.resultLiveData.l(new Result.Success<>(0));
        } else if (!TextUtils.isEmpty(response.msg)) {
            presenter.resultLiveData.l(new Result.Error(response.msg));
        } else {
            AppHelpers.emitError(R.string.feedback_fail, presenter.resultLiveData);
        }
    }
}
