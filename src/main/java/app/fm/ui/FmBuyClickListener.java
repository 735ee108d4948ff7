/*
 * Click handler for buying on the FM screen. It first sends an fmStatus action=buy log carrying
 * the fragment's tagCode, then opens VipCenterActivity with the content id from the fragment's
 * view model.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class FmBuyClickListener implements View.OnClickListener {
    public final FmFragment fragment;

    public FmBuyClickListener(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SendLogWorker.sendLog("fmStatus", "action=buy, tagCode=" + fragment.tagCode);
        VipCenterActivity.launchWithIdAndTrial(fragment.getContext(), true, fragment.fmViewModel.getContentId(), true);
    }
}
