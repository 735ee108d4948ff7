/*
 * Buy button on FmStyleFragment. It logs action=buy with the tag code under fmStatus and opens the
 * VIP center with the current content id.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmStyleFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Objects;

public final class StyleBuyClick implements View.OnClickListener {
    public final FmStyleFragment fragment;

    @Override
    public final void onClick(View view) {
        FmStyleFragment fmStyleFragment = this.fragment;
        Objects.requireNonNull(fmStyleFragment);
        SendLogWorker.sendLog("fmStatus", "action=buy, tagCode=" + fmStyleFragment.tagCode);
        // getContentId gives -10 when no content is loaded, and the VIP center is launched with
        // that value all the same.
        VipCenterActivity.launchWithIdAndTrial(fmStyleFragment.getContext(), true, fmStyleFragment.fmViewModel.getContentId(), true);
    }

    public StyleBuyClick(FmStyleFragment fmStyleFragment) {
        this.fragment = fmStyleFragment;
    }
}
