/*
 * Opens VipCenterActivity from the player on each click, passing "buy_in_player" as the source
 * tag; the clicked view is ignored.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

/**
 * 购买按钮
 */
public class BuyInPlayerClickListener implements View.OnClickListener {
    public final AudioPlayerFragment fragment;

    public BuyInPlayerClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VipCenterActivity.launch(fragment.getContext(), true, "buy_in_player", false);
    }

}
