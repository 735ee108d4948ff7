/*
 * Builds track selections that bind only audio. Each audio track group is paired, in order, with
 * the next audio renderer, and the group's first track is always chosen. Every non-audio renderer
 * keeps a null configuration and a null selection, which leaves it disabled. Activation of a
 * selection is ignored.
 */
package app.player.factory;

import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayDeque;

public class AudioOnlyTrackSelector extends TrackSelector {

	@Override
	public TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) throws ExoPlaybackException {
		// Collect the indices of the audio renderers.
		ArrayDeque<Integer> audioRendererIndices = new ArrayDeque<>();
		// Both arrays are indexed by renderer, and any entry left null gives that renderer no
		// configuration or selection.
		RendererConfiguration[] rendererConfigurations = new RendererConfiguration[rendererCapabilities.length];
		ExoTrackSelection[] exoTrackSelections = new ExoTrackSelection[rendererCapabilities.length];

		for (int i = 0; i < rendererCapabilities.length; i++) {
			int trackType = rendererCapabilities[i].getTrackType();
			// 1 is ExoPlayer's C.TRACK_TYPE_AUDIO. Audio renderers get the default configuration
			// even if no audio group reaches them.
			if (trackType == 1) { // audio
				audioRendererIndices.add(i);
				rendererConfigurations[i] = RendererConfiguration.DEFAULT;

			}
		}

		// Give each audio track group to the next free audio renderer.
		for(int i=0;i<trackGroups.length;i++){
			// Only a group's first format decides whether it is audio. Example: groups [video,
			// audio, audio] with audio renderers at 1 and 2 give group 1 to renderer 1 and group 2
			// to renderer 2, because the deque hands out indices in the order they were added.
			if(MimeTypes.isAudio(trackGroups.get(i).getFormat(0).sampleMimeType)){
				Integer audioRendererIndex = audioRendererIndices.poll();
				// Once the deque is empty, further audio groups are dropped without a selection.
				if(audioRendererIndex!=null) {
					//audio only
					exoTrackSelections[audioRendererIndex] = new FixedTrackSelection(trackGroups.get(i), 0);
				}
			}
		}

		// A fresh Object is the info later passed to onSelectionActivated, which ignores it.
		return new TrackSelectorResult(rendererConfigurations, exoTrackSelections, new Object());
	}

	@Override
	public void onSelectionActivated(Object info) {
		//ignore
	}

}
