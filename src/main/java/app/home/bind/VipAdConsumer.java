/*
 * Consumer for the monthPopForYou popup response that decides what vipAdValid holds.
 */
package app.home.bind;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VipAdBean;
import io.reactivex.functions.Consumer;

public final class VipAdConsumer implements Consumer {
    public final HomeViewModel viewModel;

    public VipAdConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        HomeViewModel viewModel = this.viewModel;
        Response response = (Response) o;
        if (response.isSuccess()) {
            Object data = response.data;
            if (data != null && !TextUtils.isEmpty(((VipAdBean) data).img)) {
                viewModel.vipAdValid.l((VipAdBean) response.data);
                return;
            }
        }
        // A failed response, null data or an empty img all end here, so vipAdValid gets null
        // instead of a bean.
        viewModel.vipAdValid.l(null);
    }
}
