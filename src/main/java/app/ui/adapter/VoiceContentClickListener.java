/*
 * Click handler that plays a content item's voice content. It passes the content's voiceContent
 * and the source string, both captured at construction, to the listener's onVoicePlay.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public final class VoiceContentClickListener implements View.OnClickListener {
    public final ContentActionListener listener;
    public final ContentBean content;
    public final String source;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentActionListener contentActionListener = this.listener;
        ContentBean contentBean = this.content;
        String str = this.source;
        // A null listener makes the click do nothing. The content is read only on this path, so it
        // must be non-null whenever a listener is set.
        if (contentActionListener != null) {
            contentActionListener.onVoicePlay(contentBean.voiceContent, str);
        }
    }

    public VoiceContentClickListener(ContentActionListener contentActionListener, ContentBean contentBean, String str) {
        this.listener = contentActionListener;
        this.content = contentBean;
        this.source = str;
    }
}
