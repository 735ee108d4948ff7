/*
 * Shows share_clip_success and calls I1 on the sheet, but only for a successful result. A null or
 * failed result does nothing, unlike the QQ observers, which show a message on failure.
 */
package app.me.ui;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.me.ShareLinkSheetFragment;
import androidx.lifecycle.Observer;

public final class ShareClipObserver implements Observer<Result<Integer>> {
    public final ShareLinkSheetFragment fragment;

    public ShareClipObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<Integer> result) {
        if (null != result && result.isSuccess()) {
            m.y.s_2.B0(fragment.getContext(), R.string.share_clip_success, 0).show();
            fragment.I1();
        }
    }
}
