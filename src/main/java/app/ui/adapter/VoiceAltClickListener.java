/*
 * Click handler for the enqueue button on a card's flip side. It passes the content's voice and
 * the list tag to the handler's onVoiceSelect. ContentListAdapter sets it only when voiceContent
 * is non-null, and a null handler makes the tap do nothing.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public final class VoiceAltClickListener implements View.OnClickListener {
    public final ContentActionListener handler;
    public final ContentBean content;
    public final String title;

    public VoiceAltClickListener(ContentActionListener handler, ContentBean content, String title) {
        this.handler = handler;
        this.content = content;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        ContentActionListener contentActionListener = this.handler;
        if (contentActionListener != null) {
            contentActionListener.onVoiceSelect(this.content.voiceContent, this.title);
        }
    }
}
