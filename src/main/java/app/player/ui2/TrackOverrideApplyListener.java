package app.player.ui2;

import android.view.View;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;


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
		// Without mappedTracks there is nothing to look up, so the click does nothing.
		if(item.mappedTracks != null) {
			DefaultTrackSelector selector = item.settingsView.trackSelector;
			if(selector != null) {
				DefaultTrackSelector.ParametersBuilder builder = selector.getParameters().buildUpon();
				int index = 0;

				for(int count = item.indices.size(); index < count; ++index) {
					int rendererIndex = item.indices.get(index).intValue();
					// Only the chosen renderer gets the override and stays enabled; every other
					// listed renderer loses its overrides and is disabled.
					if(rendererIndex == override.rendererIndex) {
						com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTracks = item.mappedTracks;
						Objects.requireNonNull(mappedTracks);
						TrackGroupArray trackGroups = mappedTracks.getTrackGroups(rendererIndex);
						DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(override.groupIndex, override.trackIndex);
						builder.setSelectionOverride(rendererIndex, trackGroups, selectionOverride);

						builder.setRendererDisabled(rendererIndex, false);
					} else {
						builder.clearSelectionOverrides(rendererIndex);
						builder.setRendererDisabled(rendererIndex, true);
					}
				}

				DefaultTrackSelector current = item.settingsView.trackSelector;
				Objects.requireNonNull(current);
				current.setParameters(builder);
				// The dialog's checked row changes only after the selector has been updated.
				item.updateSelection(override.selection);
				// The popup stays open when the selector or mappedTracks is null.
				item.settingsView.popupWindow.dismiss();
			}
		}

	}
}
