/*
 * Calls updatePopup on the settings view it holds each time it runs, so a popup refresh can be
 * posted.
 */
package app.player.ui2;

public final class DelayedUpdateRunnable implements Runnable {
	public final PlayerSettingsView owner;

	public DelayedUpdateRunnable(PlayerSettingsView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PlayerSettingsView settingsView = this.owner;
		int layoutKey = PlayerSettingsView.LAYOUT_KEY;
		settingsView.updatePopup();
	}
}
