/*
 * Success callback for a prepay request, built with the amount being paid.
 */
package app.vip.callback;

import cn.seltador.ease.bean.PrePayBean;
import cn.seltador.ease.bean.WxPayBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class PrePayConsumer implements Consumer {
    public final VipViewModel viewModel;
    public final long amount;

    public PrePayConsumer(VipViewModel viewModel, long amount) {
        this.viewModel = viewModel;
        this.amount = amount;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        // A failed Response sends a Result.Error carrying msg, which may be null, to cycleResult
        // and leaves the other fields untouched.
        if (!response.isSuccess()) {
            Result.Error error = new Result.Error(new Exception(response.msg));
            this.viewModel.cycleResult.l(error);
        } else {
            // On success, the static globalVipState shared by every VipViewModel gets true.
            // response.data is cast to WxPayBean for wxPayInfo, and prePayInfo gets
            // PrePayBean(amount, 0).
            VipViewModel.globalVipState.l(true);
            this.viewModel.wxPayInfo.l((WxPayBean) response.data);
            this.viewModel.prePayInfo.l(new PrePayBean(this.amount, 0));
        }
    }
}
