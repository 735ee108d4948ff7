/*
 * Starts an upgrade check with service 1 on each click. UpgradeInfoHandler is bound to the
 * fragment's meViewModel, so a successful response lands in that model's upgradeInfoLive.
 */
package app.me.ui;

import android.view.View;

import cn.seltador.ease.ui.me.MeFragment;

import app.data.evaluation.ApiClient;

public final class UpgradeCheckClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public UpgradeCheckClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MeViewModel viewModel = fragment.meViewModel;
        ApiClient.getService(1).checkUpgrade().h(new UpgradeInfoHandler(viewModel), s.a.s.b.a.c_4);
    }
}
