package app.player.factory;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import e.j.a.a.c2.v_2;
import e.j.a.a.c2.w_2;
import e.j.a.a.m0;
import e.j.a.a.n1;
import e.j.a.a.x1.e0;
import e.j.a.a.x1.g0;
import e.j.a.a.x1.o_2;
import e.j.a.a.x1.q_2;
import e.j.a.a.x1.r_2;
import e.j.a.a.x1.s_2;
import e.j.a.a.x1.y_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds rendererCount audio renderers, each with its own sink, instead of a single one.
 */
public class MultiAudioRendererFactory extends m0 {
	public int rendererCount;
	public List<PrimaryAudioRenderer> renderers=new ArrayList<>();
	public List<s_2> audioSinks=new ArrayList<>();

	public MultiAudioRendererFactory(int rendererCount, Context context) {
		super(context);
		this.rendererCount = rendererCount;
	}

	@Override
	public void a(Context context, int extensionRendererMode, v_2 mediaCodecSelector, boolean enableDecoderFallback, s_2 audioSink, Handler eventHandler, r_2 eventListener, ArrayList<n1> out) {
		// Clears renderers so that only this build's renderers are kept.
		renderers.clear();
		g0 audioOffloadSupportProvider=new g0();
		q_2[] audioProcessors=new q_2[0];
		e0 trimmingAudioProcessor=new e0();

		// One capabilities object is shared by every sink built in the loop.
		y_2.d audioCapabilities=new y_2.d(audioProcessors,trimmingAudioProcessor,audioOffloadSupportProvider);


		for(int i = 0; i<rendererCount; i++){ //multi renderer configuration

			o_2 hdmiSink = o_2.c;

			// A null receiver only reads the current sticky HDMI audio plug intent, so nothing
			// stays registered.
			y_2 sink = new y_2(o_2.a(context,context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"))), audioCapabilities, false, false, false);

			int selectorDefault = v_2.a;
			v_2 selector = w_2::e;
			// Passing i means only the first renderer acts as the clock.
			PrimaryAudioRenderer audioRenderer =  new PrimaryAudioRenderer(i,context, selector, eventHandler, eventListener,sink);
			// out receives renderers in index order, so index 0 comes first.
			out.add(audioRenderer);
			renderers.add(audioRenderer);
			audioSinks.add(sink);
		}
	}
}
