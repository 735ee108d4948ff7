/*
 * Handles a redemption response. A successful one is wrapped as a Success carrying its Activation
 * data, and then the user session is refreshed. A failed one becomes an Error built from the
 * server message, or from the code_activation_fail string resource when there is no message.
 */
package app.redemption;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Activation;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import app.common.state.UserSession;

import io.reactivex.functions.Consumer;

public class ActivationConsumer implements Consumer {
    public final ActivationViewModel viewModel;

    public ActivationConsumer(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast assumes every emitted item is a Response; anything else throws
        // ClassCastException here.
        Response response = (Response) o;
        if (response.isSuccess()) {
            viewModel.activationResult.l(new Result.Success<>((Activation) response.data));
            UserSession.getInstance().refreshUser();
        } else {
            // TextUtils.isEmpty treats null and "" alike, so both fall through to the
            // resource-based error.
            if (!TextUtils.isEmpty(response.msg)) {
                viewModel.activationResult.l(new Result.Error(new Exception(response.msg)));
            } else {
                viewModel.activationResult.l(new Result.Error(new Result.ResException(R.string.code_activation_fail)));
            }
        }
    }
}
