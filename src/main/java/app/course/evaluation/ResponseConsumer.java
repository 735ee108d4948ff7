/*
 * RxJava success callback that turns a submission response into a Result for the view model.
 */
package app.course.evaluation;

import android.text.TextUtils;

import app.util.AppHelpers;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer {

    public final AnswerSubmitViewModel viewModel;

    public ResponseConsumer(AnswerSubmitViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        AnswerSubmitViewModel viewModel = this.viewModel;
        Response response = (Response) o;
        // Success needs a successful response whose data is Boolean true; data of another type
        // makes the cast throw. Otherwise the error carries the server message, or feedback_fail
        // when that message is null or empty.
        if (response.isSuccess() && response.data != null && (Boolean) response.data) {
            viewModel.result.l(new Result.Success<>(0));
        } else {
            if (!TextUtils.isEmpty(response.msg)) {
                viewModel.result.l(new Result.Error(response.msg));
            } else {
                AppHelpers.emitError(R.string.feedback_fail, viewModel.result);
            }
        }
    }
}
