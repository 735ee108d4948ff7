/*
 * Routes a click on a settings row by its selected index. Row 0 opens the list page, row 1 opens
 * the detail page, and any other row closes the popup.
 */
package app.player.ui2;

import android.view.View;

public final class SettingsItemClickListener implements View.OnClickListener {
	public final PlayerSettingsView.SettingsMenuItem item;

	public SettingsItemClickListener(PlayerSettingsView.SettingsMenuItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		PlayerSettingsView settingsView = this.item.settingsView;
		switch(this.item.getSelectedIndex()) {
			case 0:
				PlayerSettingsView.ListMenu listMenu = settingsView.listMenu;
				// The list menu is loaded from the view's items and selection just before it is
				// shown.
				listMenu.items = settingsView.menuItems;
				listMenu.selection = settingsView.menuSelection;
				settingsView.currentPage = 0;
				settingsView.showPage(listMenu);
				break;
			case 1:
				settingsView.currentPage = 1;
				settingsView.showPage(settingsView.detailMenu);
				break;
			default:
				settingsView.popupWindow.dismiss();
		}

	}
}
