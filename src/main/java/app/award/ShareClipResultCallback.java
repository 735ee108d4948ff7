/*
 * Observer for the sheet's clip-share result. On success it either claims the share medal, when
 * the sheet is in free-card mode, or shows share_clip_success through B0 and then calls I1 on the
 * sheet.
 */
package app.award;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.award.ShareLinkSheetFragment;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class ShareClipResultCallback implements Observer {

    public final ShareLinkSheetFragment fragment;

    public ShareClipResultCallback(ShareLinkSheetFragment shareLinkSheetFragment) {
        fragment = shareLinkSheetFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareLinkSheetFragment shareLinkSheetFragment = this.fragment;
        Result result = (Result) obj;
        Objects.requireNonNull(shareLinkSheetFragment);
        // Null and failed results are ignored, and no error is shown.
        if (result != null && result.isSuccess()) {
            if (shareLinkSheetFragment.freeCard) {
                // The false flag selects 0 rather than 1 in claimMedal. The outcome then arrives
                // through that view model's claimResult instead of a message here.
                shareLinkSheetFragment.rewardViewModel.claimMedal(false);
            } else {
                m.y.s_2.B0(shareLinkSheetFragment.getContext(), R.string.share_clip_success, 0).show();
                shareLinkSheetFragment.I1();
            }
        }
    }
}
