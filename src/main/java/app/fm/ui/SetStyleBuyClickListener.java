/*
 * Buy click handler for FmSetStyleFragment. It sends an fmStatus action=buy log with the
 * fragment's tagCode, then opens VipCenterActivity for the content id held by the fragment's view
 * model.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class SetStyleBuyClickListener implements View.OnClickListener {
    public final FmSetStyleFragment fragment;

    public SetStyleBuyClickListener(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SendLogWorker.sendLog("fmStatus", "action=buy, tagCode=" + fragment.tagCode);
        VipCenterActivity.launchWithIdAndTrial(fragment.getContext(), true, fragment.viewModel.getContentId(), true);
    }
}
