/*
 * Passes the voice content of an item captured at construction, with the captured source tag, to
 * the listener's voice selection on click.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public final class VoiceClickListener4 implements View.OnClickListener {
    public final ContentActionListener listener;
    public final ContentBean bean;
    public final String sourceTag;

    public VoiceClickListener4(ContentActionListener listener, ContentBean bean, String sourceTag) {
        this.listener = listener;
        this.bean = bean;
        this.sourceTag = sourceTag;
    }

    @Override
    public final void onClick(View view) {
        ContentActionListener listener = this.listener;
        ContentBean bean = this.bean;
        String sourceTag = this.sourceTag;
        // With no listener the click does nothing; the values are captured once, so later changes
        // to the item's source tag are not seen.
        if (listener != null) {
            listener.onVoiceSelect(bean.voiceContent, sourceTag);
        }
    }
}
