/*
 * Listener that sets the player's miniProgress visibility opposite to the reported visibility.
 */
package app.masterclass.listener;

import cn.seltador.ease.ui.masterclass.MasterClassPlayer;

import app.media.player.events.PlayerEvents;

public final class PlayerVisibilityListener implements PlayerEvents.VisibilityListener {
    public final MasterClassPlayer player;

    public PlayerVisibilityListener(MasterClassPlayer player) {
        this.player = player;
    }

    @Override
    public final void onVisibilityChanged(int vis) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so miniProgress is hidden, keeping its space,
        // whenever the reported state is visible.
        this.player.miniProgress.setVisibility(vis == 0 ? 4 : 0);
    }
}
