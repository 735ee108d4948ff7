/*
 * Error callback for the add-member call: it prints the throwable's stack trace, then passes the
 * add_member_failed string resource and the view model's payResult to AppHelpers.postError.
 */
package app.vip.callback;

import app.util.AppHelpers;

import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class AddMemberErrorConsumer implements Consumer {
    public final VipPayViewModel viewModel;

    public AddMemberErrorConsumer(VipPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
        AppHelpers.postError(R.string.add_member_failed, viewModel.payResult);
    }
}
