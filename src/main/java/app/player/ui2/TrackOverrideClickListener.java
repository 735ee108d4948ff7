/*
 * On click, when a track selector exists, derives a builder from it and calls c and then e with
 * true for each renderer index the list holds. The builder is passed to the selector's i and the
 * popup closes. Without a selector nothing changes and the popup stays open.
 */
package app.player.ui2;

import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Objects;

public final class TrackOverrideClickListener implements View.OnClickListener {
	public final PlayerSettingsView.TrackList owner;

	public TrackOverrideClickListener(PlayerSettingsView.TrackList owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		PlayerSettingsView settingsView = owner.settingsView;
		DefaultTrackSelector selector = settingsView.trackSelector;
		if (selector != null) {
			DefaultTrackSelector.d builder = selector.d().a();

			for (int index = 0, count = owner.indices.size(); index < count; ++index) {
				int rendererIndex = owner.indices.get(index)
						.intValue();
				builder.c(rendererIndex);
				builder.e(rendererIndex, true);
			}

			selector = owner.settingsView.trackSelector;
			Objects.requireNonNull(selector);
			selector.i(builder);

			owner.settingsView.popupWindow.dismiss();
		}
	}
}
