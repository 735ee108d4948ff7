/*
 * Click listener that forwards every click, whatever view it comes from, to
 * MasterClassPlayer.onBackPressed.
 */
package app.masterclass.listener;

import android.view.View;

import cn.seltador.ease.ui.masterclass.MasterClassPlayer;

public final class PlayerBackClickListener implements View.OnClickListener {
    public final MasterClassPlayer player;

    public PlayerBackClickListener(MasterClassPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        this.player.onBackPressed();
    }
}
