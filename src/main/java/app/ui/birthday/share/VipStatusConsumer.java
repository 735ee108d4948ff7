/*
 * Success callback for the VIP status request started by BirthdayViewModel. A successful Response
 * with non-null data has that data cast to Boolean and passed to vipStatus through l; anything
 * else posts nothing.
 */
package app.ui.birthday.share;

import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public final class VipStatusConsumer implements Consumer {
    public final BirthdayViewModel viewModel;

    public VipStatusConsumer(final BirthdayViewModel viewModel1) {
        viewModel = viewModel1;
    }

    @Override
    public final void accept(Object obj) {
        BirthdayViewModel viewModel1 = this.viewModel;
        Response respone = (Response) obj;

        if (respone.isSuccess()) {
            if (respone.data != null) {
                viewModel1.vipStatus.l((Boolean) respone.data);
            }
        }
    }
}
