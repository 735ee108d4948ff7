/*
 * A MediaCodec audio renderer that remembers its position among the factory's renderers. It offers
 * itself as the player's media clock only at position 0, so several audio renderers can be enabled
 * together.
 */
package app.player.factory;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;

public class PrimaryAudioRenderer extends MediaCodecAudioRenderer {
	public int rendererIndex;

	public PrimaryAudioRenderer(int rendererIndex, Context context, MediaCodecSelector mediaCodecSelector, Handler handler, AudioRendererEventListener eventListener, AudioSink sink) {
		// The default codec adapter factory is used, and the false argument disables decoder
		// fallback.
		super(context, com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.Factory.DEFAULT, mediaCodecSelector, false, handler, eventListener, sink);
		this.rendererIndex = rendererIndex;
	}

	// Only the first renderer acts as the media clock.
	@Override
	public com.google.android.exoplayer2.util.MediaClock getMediaClock() {
		// ExoPlayer refuses more than one enabled renderer clock, so returning null makes every
		// other renderer follow renderer 0's clock.
		if (rendererIndex == 0) return this;
		return null;
	}
}
