/*
 * Observer for the clipboard-share result of a ShareLinkSheetFragment. On a non-null successful
 * Result it shows R.string.share_clip_success through s_2.B0 and then calls I1 on the fragment;
 * null or failed results are ignored.
 */
package app.ui.birthday.share;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.birthday.ShareLinkSheetFragment;

import m.y.s_2;
import androidx.lifecycle.Observer;

public final class ClipShareResultObserver implements Observer {
    public final ShareLinkSheetFragment fragment;

    public ClipShareResultObserver(final ShareLinkSheetFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareLinkSheetFragment fragment1 = fragment;
        Result result = (Result) obj;
        if (result != null && result.isSuccess()) {
            s_2.B0(fragment1.getContext(), R.string.share_clip_success, 0).show();
            fragment1.I1();
        }
    }
}
