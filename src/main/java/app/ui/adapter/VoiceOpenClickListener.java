/*
 * Click handler that starts voice playback: on tap it passes the content's voiceContent and the
 * captured source tag to ContentActionListener.onVoicePlay.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public final class VoiceOpenClickListener implements View.OnClickListener {
    public final ContentActionListener listener;
    public final ContentBean content;
    public final String sourceTag;

    public VoiceOpenClickListener(ContentActionListener contentActionListener, ContentBean contentBean, String str) {
        this.listener = contentActionListener;
        this.content = contentBean;
        this.sourceTag = str;
    }

    @Override
    public final void onClick(View view) {
        ContentActionListener contentActionListener = this.listener;
        ContentBean contentBean = this.content;
        String str = this.sourceTag;
        // Content and tag are fixed at construction, so the view reports that item until a new
        // listener is set. A null listener ignores the tap.
        if (contentActionListener != null) {
            contentActionListener.onVoicePlay(contentBean.voiceContent, str);
        }
    }
}
