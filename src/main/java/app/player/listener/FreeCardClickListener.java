/*
 * Starts the free trial purchase when the view model holds both a VipDetail with a free card and
 * activity data. It records a "buyFree" recovery action, shows the given view and calls
 * buyFreeCard. Without a detail or a card nothing happens; with a card but no activity, only the
 * e.m.a.a.e call runs.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import app.common.state.UserSession;

/**
 * 点击体验会员
 *
 */
public class FreeCardClickListener implements View.OnClickListener {

    public final View view;
    public final AudioPlayerFragment fragment;

    public FreeCardClickListener(AudioPlayerFragment playerFragment, View view) {
        this.fragment = playerFragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        boolean hasActivity = fragment.playbackViewModel.activityData
                .d() != null;
        VipDetail vipDetail = fragment.playbackViewModel.vipDetail.d();
        if (vipDetail != null) {
            VipDetail.Card freeCard = vipDetail.getFreeCard();
            if (freeCard != null) {
                e.m.a.a.e(e.d.a.a.a.L("buy card freeCard: ").append(freeCard.id)
                        .append(" hasActivity: ")
                        .append(hasActivity)
                        .toString());
                if (hasActivity) {
                    // The recovery action is pushed before the purchase starts.
                    UserSession.getInstance().deviceRecoverAction.pushAction("buyFree");
                    view.setVisibility(View.VISIBLE);
                    fragment.playbackViewModel.buyFreeCard(freeCard);
                }
            }
        }
    }
}
