/*
 * Hides freeVipText and clears trialHintShown when the VipDetail lacks a free card, then runs
 * updateUi.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class FreeCardVisibilityObserver implements Observer<VipDetail> {

    public final AudioPlayerFragment fragment;

    public FreeCardVisibilityObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(VipDetail vipDetail) {
        boolean hasFreeCard = vipDetail != null && vipDetail.getFreeCard() != null;
        // With a free card, the current visibility is reused, so this observer never makes the
        // button visible.
        fragment.freeVipText.setVisibility(hasFreeCard ? fragment.freeVipText.getVisibility() : View.GONE);
        // Here the flag can only stay as it is or drop to false.
        fragment.trialHintShown = fragment.trialHintShown && hasFreeCard;
        fragment.updateUi();
    }
}
