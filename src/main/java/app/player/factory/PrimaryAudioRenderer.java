package app.player.factory;

import android.content.Context;
import android.os.Handler;

import e.j.a.a.c2.v_2;
import e.j.a.a.x1.b0;
import e.j.a.a.x1.r_2;
import e.j.a.a.x1.s_2;

/**
 * Audio renderer tagged with its position in the factory loop; index 0 is special.
 */
public class PrimaryAudioRenderer extends b0 {
	public int rendererIndex;

	/**
	 * rendererIndex is the factory loop counter, starting at 0.
	 */
	public PrimaryAudioRenderer(int rendererIndex, Context context, v_2 mediaCodecSelector, Handler handler, r_2 eventListener, s_2 sink) {
		super(context, e.j.a.a.c2.r_2.a.a, mediaCodecSelector, false, handler, eventListener, sink);
		this.rendererIndex = rendererIndex;
	}

	// Only the first renderer acts as the media clock.
	@Override
	public e.j.a.a.l2.r_2 x() {
		if (rendererIndex == 0) return this;
		return null;
	}
}
