/*
 * Applies a chosen track when its row is clicked. A builder is derived from the selector. The
 * renderer owning the track gets a SelectionOverride of the chosen group and track, stored for
 * that renderer's track groups, and e with false. Every other listed renderer gets c and then e
 * with true. The builder then goes to the selector's i, the dialog records the new selection, and
 * the popup closes.
 */
package app.player.ui2;

import android.view.View;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import e.j.a.a.l2.g0;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class TrackOverrideApplyListener implements View.OnClickListener {
	public final PlayerSettingsView.TrackDialogItem dialogItem;
	public final PlayerSettingsView.TrackOverrideItem trackOverride;

	public TrackOverrideApplyListener(PlayerSettingsView.TrackDialogItem dialogItem, PlayerSettingsView.TrackOverrideItem trackOverride) {
		this.dialogItem = dialogItem;
		this.trackOverride = trackOverride;
	}

	@Override
	public final void onClick(View view) {
		PlayerSettingsView.TrackDialogItem item = this.dialogItem;
		PlayerSettingsView.TrackOverrideItem override = this.trackOverride;
		// Without mapped tracks or a track selector, the click changes nothing and the popup stays
		// open.
		if(item.mappedTracks != null) {
			DefaultTrackSelector selector = item.settingsView.trackSelector;
			if(selector != null) {
				DefaultTrackSelector.d builder = selector.d().a();
				int index = 0;

				for(int count = item.indices.size(); index < count; ++index) {
					int rendererIndex = item.indices.get(index).intValue();
					if(rendererIndex == override.rendererIndex) {
						e.j.a.a.i2.i.a mappedTracks = item.mappedTracks;
						Objects.requireNonNull(mappedTracks);
						TrackGroupArray trackGroups = mappedTracks.c[rendererIndex];
						DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(override.groupIndex, override.trackIndex);
						// This renderer's override map is created on first use and stored, so
						// later overrides for the renderer land in the same map.
						Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride> existing = builder.H.get(rendererIndex);
						Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride> overrides = existing;
						if(existing == null) {
							overrides = new HashMap<>();
							builder.H.put(rendererIndex, overrides);
						}

						// The override is written only when the key is missing or g0.a reports a
						// difference from the stored one; otherwise the existing entry stays.
						if(!overrides.containsKey(trackGroups) || !g0.a(overrides.get(trackGroups), selectionOverride)) {
							overrides.put(trackGroups, selectionOverride);
						}

						builder.e(rendererIndex, false);
					} else {
						builder.c(rendererIndex);
						builder.e(rendererIndex, true);
					}
				}

				DefaultTrackSelector current = item.settingsView.trackSelector;
				Objects.requireNonNull(current);
				current.i(builder);
				// The dialog's selection changes and the popup closes only on this path, after the
				// selector has received the builder.
				item.updateSelection(override.selection);
				item.settingsView.popupWindow.dismiss();
			}
		}

	}
}
