/*
 * Click handler that forwards a captured ContentBean and tag to onContentClick with newPlaylist
 * true. RecentContentAdapter attaches it to the flip play button.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public class ContentBeanClickListener implements View.OnClickListener {

    public final ContentActionListener listener;
    public final ContentBean bean;
    public final String tag;

    public ContentBeanClickListener(RecentContentAdapter.RecentContentHolder holder, ContentActionListener listener,
                                    ContentBean bean, String tag) {
        this.listener = listener;
        this.bean = bean;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the click do nothing.
        if (listener != null) {
            listener.onContentClick(bean, true, tag);
        }
    }
}
