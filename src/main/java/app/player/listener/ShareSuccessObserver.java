/*
 * On a successful share result, shows the clip-success string, tells the share view model which
 * content was shared and calls the sheet's I1; a null result or a failure does nothing.
 */
package app.player.listener;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;
import androidx.lifecycle.Observer;

public final class ShareSuccessObserver implements Observer {
    public final ShareLinkSheetFragment fragment;

    public ShareSuccessObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareLinkSheetFragment fragment = this.fragment;
        Result result = (Result) obj;
        if (result == null) return;
        if (result.isSuccess()) {
            m.y.s_2.B0(fragment.getContext(), R.string.share_clip_success, 0).show();
            fragment.shareViewModel.onShared(fragment.voiceContent.id);
            fragment.I1();
        }
    }
}
