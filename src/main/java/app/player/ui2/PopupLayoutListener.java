/*
 * Keeps the settings popup placed when the anchor's size changes: a showing popup has its layout
 * refreshed and is moved. Changes of position alone are ignored.
 */
package app.player.ui2;

import android.view.View;

import java.util.Objects;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
	public final PlayerSettingsView owner;

	public PopupLayoutListener(PlayerSettingsView owner) {
		this.owner = owner;
	}

	@Override
	public final void onLayoutChange(View anchor, int newLeft, int newTop, int newRight, int newBottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		PlayerSettingsView settingsView = this.owner;
		int layoutKey = PlayerSettingsView.LAYOUT_KEY;
		Objects.requireNonNull(settingsView);
		if (newRight - newLeft != oldRight - oldLeft || newBottom - newTop != oldBottom - oldTop) {
			if (settingsView.popupWindow.isShowing()) {
				settingsView.refreshLayout();
				// The popup's right edge sits popupOffset in from the view's right edge: width
				// 1000, popup 400, offset 20 give x 580. The y value puts its bottom popupOffset
				// above the anchor's bottom, and -1 keeps the current size.
				int xPos = settingsView.getWidth() - settingsView.popupWindow.getWidth() - settingsView.popupOffset;
				int yPos = -settingsView.popupWindow.getHeight() - settingsView.popupOffset;
				settingsView.popupWindow.update(anchor, xPos, yPos, -1, -1);
			}

		}
	}
}
