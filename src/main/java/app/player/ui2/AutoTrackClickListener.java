/*
 * Handles a click on the automatic track item. When a track selector exists, it derives a builder
 * from it, calls c with each renderer index the item lists, and passes the builder to the
 * selector's i. It then labels menu entry 1 with the auto-selection string and closes the popup.
 */
package app.player.ui2;

import android.view.View;

import cn.seltador.ease.fm.R;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Objects;

public final class AutoTrackClickListener implements View.OnClickListener {
	public final PlayerSettingsView.AutoTrackItem owner;

	public AutoTrackClickListener(PlayerSettingsView.AutoTrackItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		DefaultTrackSelector selector = this.owner.settingsView.trackSelector;
		if(selector != null) {
			DefaultTrackSelector.d builder = selector.d().a();
			int index = 0;

			for(int count = this.owner.indices.size(); index < count; ++index) {
				builder.c(this.owner.indices.get(index).intValue());
			}

			DefaultTrackSelector current = this.owner.settingsView.trackSelector;
			Objects.requireNonNull(current);
			current.i(builder);
		}

		// This runs even when no selector is set, so the label changes and the popup closes in
		// every case.
		this.owner.settingsView.mainMenu.items[1] = this.owner.settingsView.getResources().getString(R.string.exo_track_selection_auto);
		this.owner.settingsView.popupWindow.dismiss();
	}
}
