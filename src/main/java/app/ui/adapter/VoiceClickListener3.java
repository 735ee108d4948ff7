/*
 * Starts playback of one voice item. On a tap, the listener's onVoicePlay receives the
 * VoiceContent and keyword fixed when this listener was built, so later binds do not change what
 * it plays. A null listener ignores the tap.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;

public final class VoiceClickListener3 implements View.OnClickListener {
    public final ContentActionListener listener;
    public final VoiceContent voiceContent;
    public final String keyword;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentActionListener contentActionListener = this.listener;
        VoiceContent voiceContent = this.voiceContent;
        String str = this.keyword;
        if (contentActionListener != null) {
            contentActionListener.onVoicePlay(voiceContent, str);
        }
    }

    public VoiceClickListener3(ContentActionListener listener, VoiceContent voiceContent, String keyword) {
        this.listener = listener;
        this.voiceContent = voiceContent;
        this.keyword = keyword;
    }
}
