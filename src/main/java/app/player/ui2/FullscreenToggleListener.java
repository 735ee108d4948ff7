/*
 * Toggles the settings view's fullscreen flag on click and marks both fullscreen icons with the
 * new state. When entering fullscreen, it prepares the master-class player and clicks that
 * player's fullscreen button. Nothing happens without a player reference.
 */
package app.player.ui2;

import android.view.View;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.masterclass.MasterClassPlayer;

import java.util.Objects;

import app.masterclass.listener.PlayerRefListener;

public final class FullscreenToggleListener implements View.OnClickListener {
	public final PlayerSettingsView owner;

	public FullscreenToggleListener(PlayerSettingsView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		PlayerSettingsView settingsView = this.owner;
		if(settingsView.playerRef != null) {
			settingsView.fullscreen = !settingsView.fullscreen;
			settingsView.setViewSelected(settingsView.fullscreenShowView, settingsView.fullscreen);
			settingsView.setViewSelected(settingsView.fullscreenHideView, settingsView.fullscreen);
			PlayerSettingsView.PlayerRef playerRef = settingsView.playerRef;
			if(playerRef != null) {
				boolean fullscreen = settingsView.fullscreen;
				// The cast requires the player reference to be a PlayerRefListener; any other
				// implementation throws ClassCastException.
				MasterClassPlayer player = ((PlayerRefListener) playerRef).player;
				Objects.requireNonNull(player);
				// Leaving fullscreen only flips the flag and the icons; the player itself is not
				// called.
				if (fullscreen) {
					player.prepareFullscreen();
					player.playerView.findViewById(R.id.exo_fullscreen).performClick();
				}
			}
		}
	}
}
