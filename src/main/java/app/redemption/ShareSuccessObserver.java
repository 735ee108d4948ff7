/*
 * Only a non-null success result acts. It shows what s_2.B0 builds from share_clip_success and
 * then calls I1 on the fragment. Failures and null results change nothing.
 */
package app.redemption;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.redemption.ShareLinkSheetFragment;

import m.y.s_2;

public final class ShareSuccessObserver implements Observer {
    public final ShareLinkSheetFragment fragment;

    public ShareSuccessObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        Result result = (Result) t;
        if (result != null && result.isSuccess()) {
            s_2.B0(fragment.getContext(), R.string.share_clip_success, 0).show();
            fragment.I1();
        }
    }

}
