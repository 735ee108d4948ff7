/*
 * Error callback for the same config request. Any thrown error posts null to wechatAccount, the
 * same value the success callback uses for a missing or empty account.
 */
package app.ui.consult;

import io.reactivex.functions.Consumer;

public final class WechatAccountErrorConsumer implements Consumer {
    public final WechatAccountViewModel viewModel;

    public WechatAccountErrorConsumer(final WechatAccountViewModel viewModel1) {
        viewModel = viewModel1;
    }

    @Override
    public final void accept(Object obj) {
        WechatAccountViewModel viewModel1 = this.viewModel;
        Throwable e = (Throwable) obj;

        viewModel1.wechatAccount.l(null);
    }
}
