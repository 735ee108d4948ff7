/*
 * Forwards a tap to the listener's voice-select callback, passing the bean's voice content and the
 * keyword fixed when this listener was built.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public final class ContentVoiceClickListener implements View.OnClickListener {
    public final ContentActionListener listener;
    public final ContentBean item;
    public final String keyword;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentActionListener contentActionListener = this.listener;
        ContentBean contentBean = this.item;
        String str = this.keyword;
        // A null listener makes the tap a no-op. voiceContent is read from the bean at tap time,
        // so the bean must be non-null by then.
        if (contentActionListener != null) {
            contentActionListener.onVoiceSelect(contentBean.voiceContent, str);
        }
    }

    public ContentVoiceClickListener(ContentActionListener listener, ContentBean item, String keyword) {
        this.listener = listener;
        this.item = item;
        this.keyword = keyword;
    }
}
