package app.player.factory;

import com.google.android.exoplayer2.source.TrackGroupArray;

import e.j.a.a.f0;
import e.j.a.a.g2.d0;
import e.j.a.a.i2.g;
import e.j.a.a.i2.h;
import e.j.a.a.i2.l_2;
import e.j.a.a.i2.m_2;
import e.j.a.a.l2.s_2;
import e.j.a.a.n0;
import e.j.a.a.o1;
import e.j.a.a.p1;
import e.j.a.a.t1;

import java.util.ArrayDeque;

/**
 * Routes audio track groups one per audio renderer; non-audio renderers get no configuration and
 * no selection.
 */
public class AudioOnlyTrackSelector extends l_2 {

	@Override
	public m_2 b(o1[] rendererCapabilities, TrackGroupArray trackGroups, d0.a mediaPeriodId, t1 timeline) throws n0 {
		// Collect the indices of the audio renderers.
		ArrayDeque<Integer> audioRendererIndices = new ArrayDeque<>();
		p1[] rendererConfigurations = new p1[rendererCapabilities.length];
		g[] exoTrackSelections = new g[rendererCapabilities.length];

		for (int i = 0; i < rendererCapabilities.length; i++) {
			int trackType = ((f0) rendererCapabilities[i]).a_4;
			if (trackType == 1) { // audio
				audioRendererIndices.add(i);
				// Non-audio slots stay null in both arrays.
				rendererConfigurations[i] = p1.b;

			}
		}

		// Give each audio track group to the next free audio renderer.
		for(int i=0;i<trackGroups.a;i++){
			// Only the first format of each group is checked.
			if(s_2.j(trackGroups.b[i].b[0].l)){
				// Audio groups beyond the number of audio renderers are dropped.
				Integer audioRendererIndex = audioRendererIndices.poll();
				if(audioRendererIndex!=null) {
					//audio only
					exoTrackSelections[audioRendererIndex] = new h(trackGroups.b[i], 0);
				}
			}
		}

		// Both arrays are indexed by renderer, parallel to rendererCapabilities.
		return new m_2(rendererConfigurations, exoTrackSelections, new Object());
	}

	@Override
	public void a(Object info) {
		//ignore
	}

}
