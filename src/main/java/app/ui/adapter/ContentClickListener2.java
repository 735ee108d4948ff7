/*
 * Click handler that sends a fixed ContentBean to the listener's onContentClick, with true and
 * null as the other arguments. It does nothing when the listener is null.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public class ContentClickListener2 implements View.OnClickListener {
    public final ContentActionListener listener;
    public final ContentBean content;

    public ContentClickListener2(ReportAdapter.ReportCardViewHolder card, ContentActionListener listener, ContentBean content) {
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onContentClick(content, true, null);
        }
    }
}
