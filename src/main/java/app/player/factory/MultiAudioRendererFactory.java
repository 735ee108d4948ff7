/*
 * Replaces the default audio renderers with rendererCount MediaCodec audio renderers, each writing
 * to its own DefaultAudioSink with its own processor chain. Each renderer can therefore take a
 * separate audio track. The renderers and sinks built are kept in two lists in creation order, so
 * callers can reach them after the player is built.
 */
package app.player.factory;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.SilenceSkippingAudioProcessor;
import com.google.android.exoplayer2.audio.SonicAudioProcessor;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

import java.util.ArrayList;
import java.util.List;

public class MultiAudioRendererFactory extends DefaultRenderersFactory {
	public int rendererCount;
	/**
	 * Cleared at the start of every build; renderer i sits at position i, which is also the
	 * rendererIndex it was given.
	 */
	public List<PrimaryAudioRenderer> renderers=new ArrayList<>();
	/**
	 * Sinks are appended in the same order as their renderers.
	 */
	public List<AudioSink> audioSinks=new ArrayList<>();

	public MultiAudioRendererFactory(int rendererCount, Context context) {
		super(context);
		this.rendererCount = rendererCount;
	}

	@Override
	protected void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
		renderers.clear();
		AudioProcessor[] audioProcessors=new AudioProcessor[0];


		// With rendererCount 0 no audio renderer is added. With 2, renderers 0 and 1 are added,
		// and only renderer 0 supplies the media clock.
		for(int i = 0; i<rendererCount; i++){ //multi renderer configuration
			// Each sink gets its own processor chain: the sonic and silence-skipping processors
			// hold the state of the stream they process.
			SonicAudioProcessor audioOffloadSupportProvider=new SonicAudioProcessor();
			SilenceSkippingAudioProcessor trimmingAudioProcessor=new SilenceSkippingAudioProcessor();
			DefaultAudioSink.DefaultAudioProcessorChain audioCapabilities=new DefaultAudioSink.DefaultAudioProcessorChain(audioProcessors,trimmingAudioProcessor,audioOffloadSupportProvider);

			AudioCapabilities hdmiSink = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES;

			// Float output, audio-track playback parameters and offload are all disabled.
			// Capabilities are read from the context rather than taken from the default value
			// above.
			DefaultAudioSink sink = new DefaultAudioSink(AudioCapabilities.getCapabilities(context), audioCapabilities, false, false, DefaultAudioSink.OFFLOAD_MODE_DISABLED);

			MediaCodecSelector selectorDefault = MediaCodecSelector.DEFAULT;
			// The selector looks up decoders directly through MediaCodecUtil.getDecoderInfos for
			// each requested format.
			MediaCodecSelector selector = MediaCodecUtil::getDecoderInfos;
			PrimaryAudioRenderer audioRenderer =  new PrimaryAudioRenderer(i,context, selector, eventHandler, eventListener,sink);
			out.add(audioRenderer);
			renderers.add(audioRenderer);
			audioSinks.add(sink);
		}
	}
}
