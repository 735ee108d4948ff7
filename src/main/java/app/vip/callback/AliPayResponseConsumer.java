/*
 * Handles the response to an Alipay order request for VipViewModel: success sets the global VIP
 * state to true and publishes the pay info and a PrePayBean, while failure reports the server
 * message through cycleResult.
 */
package app.vip.callback;

import cn.seltador.ease.bean.AliPayBean;
import cn.seltador.ease.bean.PrePayBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;

import io.reactivex.functions.Consumer;

public class AliPayResponseConsumer implements Consumer {

    public final VipViewModel owner;

    /**
     * Time supplied by the caller for this request; on success it is copied into the PrePayBean,
     * with 1 as the second argument.
     */
    public final long timestamp;

    public AliPayResponseConsumer(VipViewModel owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void accept(Object o) throws Exception {
        final Response response = (Response) o;
        if (response.isSuccess()) {
            VipViewModel.globalVipState.l(true);
            owner.aliPayInfo.l((AliPayBean) response.data);
            owner.prePayInfo.l(new PrePayBean(timestamp, 1));
        } else {
            owner.cycleResult.l(new Result.Error(new Exception(response.msg)));
        }
    }
}
