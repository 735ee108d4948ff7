/*
 * Forwards a click on a selection row to PlayerSettingsView.onMenuSelected, passing the row's
 * settings view and its selected index.
 */
package app.player.ui2;

import android.view.View;

public final class SubItemClickListener implements View.OnClickListener {
	public final PlayerSettingsView.SelectionItem item;

	public SubItemClickListener(PlayerSettingsView.SelectionItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		PlayerSettingsView.SelectionItem selectionItem = this.item;
		PlayerSettingsView.onMenuSelected(selectionItem.settingsView, selectionItem.getSelectedIndex());
	}
}
