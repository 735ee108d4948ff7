/*
 * Declares no methods of its own as a PlayerEvents.PlaybackCallback; it only keeps a
 * MasterClassPlayer reference.
 */
package app.masterclass.listener;

import cn.seltador.ease.ui.masterclass.MasterClassPlayer;

import app.media.player.events.PlayerEvents;

public final class PlayerRefListener implements PlayerEvents.PlaybackCallback {
    public final MasterClassPlayer player;

    public PlayerRefListener(MasterClassPlayer player) {
        this.player = player;
    }
}
