/*
 * Success callback for the consult config request of WechatAccountViewModel. A successful Response
 * whose data is a non-empty String is posted to wechatAccount; a failure, null data or "" all post
 * null instead.
 */
package app.ui.consult;

import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public final class WechatAccountConsumer implements Consumer {
    public final WechatAccountViewModel viewModel;

    public WechatAccountConsumer(final WechatAccountViewModel viewModel1) {
        viewModel = viewModel1;
    }

    @Override
    public final void accept(Object obj) {
        WechatAccountViewModel viewModel1 = this.viewModel;
        Response response = (Response) obj;

        if (response.isSuccess()) {
            Object data = response.data;
            if (data != null && !((String) data).isEmpty()) {
                viewModel1.wechatAccount.l((String) response.data);
                return;
            }
        }

        viewModel1.wechatAccount.l(null);
    }
}
