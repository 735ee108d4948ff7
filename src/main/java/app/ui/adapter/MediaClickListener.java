/*
 * Forwards a click to the listener with the content item and source tag captured at construction,
 * passing the flag true; with no listener the click does nothing.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public class MediaClickListener implements View.OnClickListener {
    public final ContentActionListener listener;
    public final ContentBean bean;
    public final String sourceTag;

    public MediaClickListener(FlowItemAdapter.FlowItemHolder holder, ContentActionListener listener, ContentBean bean, String sourceTag) {
        this.listener = listener;
        this.bean = bean;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onClick(View view) {
        ContentActionListener listener = this.listener;
        if (listener != null) {
            listener.onContentClick(this.bean, true, this.sourceTag);
        }
    }
}
