/*
 * Observer for the WeChat-account share in ConsultDialogFragment. On a non-null successful Result
 * it shows R.string.share_wx_account_success through s_2.B0 and closes the dialog; null or failed
 * results are ignored.
 */
package app.ui.consult;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.consult.ConsultDialogFragment;

import m.y.s_2;
import androidx.lifecycle.Observer;

public final class ConsultWechatShareObserver implements Observer {
    public final ConsultDialogFragment fragment;

    public ConsultWechatShareObserver(final ConsultDialogFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public final void onChanged(Object obj) {
        ConsultDialogFragment fragment1 = fragment;
        Result result = (Result) obj;
        if (result != null && result.isSuccess()) {
            s_2.B0(fragment1.getContext(), R.string.share_wx_account_success, 0).show();
            // This dismiss variant does not throw if the result arrives after the fragment's state
            // was saved.
            fragment1.dismissAllowingStateLoss();
        }
    }
}
