/*
 * Click handler that passes a captured VoiceContent and tag to onVoiceSelect, and does nothing
 * when the listener is null.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;

public final class VoiceClickListener2 implements View.OnClickListener {

    public final ContentActionListener listener;
    public final String tag;
    public final VoiceContent voice;

    public VoiceClickListener2(
            ContentActionListener listener,
            VoiceContent voice,
            String tag
    ) {
        this.listener = listener;
        this.voice = voice;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onVoiceSelect(voice, tag);
        }
    }
}
