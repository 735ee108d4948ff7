/*
 * Success callback for the verify-code request, keeping a running count of successful sends in
 * cardResult.
 */
package app.vip.callback;

import app.util.AppHelpers;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class VerifyCodeSentConsumer implements Consumer {
    public final VipPayViewModel viewModel;

    public VerifyCodeSentConsumer(VipPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        if (response.isSuccess()) {
            // The count continues from the current cardResult only when that is a Success. A null
            // value or an Error restarts it at 0.
            Result<Integer> result = this.viewModel.cardResult.d();
            int cnt = 0;
            if (result != null && result.isSuccess()) {
                cnt = (Integer) ((Result.Success) result).getData();
            }
            e.m.a.a.b(AppHelpers.newBuilder("get verify code result: ").append(response.code).toString());
            // Because of the pre-increment, a previous Success(2) becomes Success(3), and the
            // first send gives Success(1).
            Result.Success<Integer> success = new Result.Success<Integer>(++cnt);
            this.viewModel.cardResult.l(success);
        } else {
            // A failed Response does not update the count here; it passes verify_code_send_fail
            // and cardResult to AppHelpers.postError.
            AppHelpers.postError(R.string.verify_code_send_fail, this.viewModel.cardResult);
        }
    }
}
