/*
 * Turns a Response carrying an Integer into a Result on the view model's giftResult. On success it
 * also makes the shared UserSession refresh its data: the profile for a logged-in user, device VIP
 * info otherwise.
 */
package app.share2;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import app.common.state.UserSession;
import io.reactivex.functions.Consumer;

public class GiftReceiveHandler implements Consumer<Response<Integer>> {

    public final ShareViewModel viewModel;

    public GiftReceiveHandler(ShareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response<Integer> response) throws Exception {
        // Success needs a success flag, non-null data and data above zero, so a success response
        // carrying 0 or null still takes the error branch.
        if (response.isSuccess() && response.data != null && response.data > 0) {
            viewModel.giftResult.l(new Result.Success<>(response.data));
            UserSession session = UserSession.getInstance();
            if (session.isLoggedIn()) {
                session.syncUserProfile();
            } else {
                session.loadDeviceVipInfo();
            }
        } else {
            // A non-empty server message is used first; otherwise the receive_aha_gift_fail string
            // resource is wrapped instead.
            if (!TextUtils.isEmpty(response.msg)) {
                viewModel.giftResult.l(new Result.Error(new Exception(response.msg)));
            } else {
                viewModel.giftResult.l(new Result.Error(new Result.ResException(R.string.receive_aha_gift_fail)));
            }
        }
    }
}
