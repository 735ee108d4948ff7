/*
 * Click handler that opens the VIP center from the context of the holder's sleep mask layout, with
 * the source report_sleep and fixed flags true and false.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class ReportSleepClickListener implements View.OnClickListener {
    public final ReportAdapter.ReportCardViewHolder holder;

    public ReportSleepClickListener(ReportAdapter.ReportCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VipCenterActivity.launch(holder.sleepMaskLayout.getContext(), true, "report_sleep", false);
    }
}
