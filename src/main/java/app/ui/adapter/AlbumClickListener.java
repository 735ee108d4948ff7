/*
 * Turns a tap on an album row into a content click. The holder's album is wrapped in a fresh
 * ContentBean of type "A" and passed to the adapter's listener with the adapter's source title.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter.AlbumViewHolder holder;
    public final AlbumAdapter parent;

    public AlbumClickListener(AlbumAdapter parent, AlbumAdapter.AlbumViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // With no listener the tap does nothing. holder.album is read at tap time, so it is
        // whatever album the holder was last bound to.
        if (this.parent.listener != null) {
            ContentBean item = new ContentBean();
            item.type = "A";
            item.albumContent = holder.album;
            parent.listener.onContentClick(item, false, this.parent.sourceTitle);
        }
    }
}
