/*
 * Forwards a tap on a banner holder to the owning adapter's content listener, passing the holder's
 * content with false and null; the tap does nothing while that listener is null.
 */
package app.ui.adapter;

import android.view.View;

import app.section.adapter.HomeAdapter;

public final class ContentClickListener3 implements View.OnClickListener {
    public final ContentListAdapter3 adapter;
    public final HomeAdapter.BannerHolder item;

    @Override
    public final void onClick(View view) {
        ContentActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onContentClick(item.content, false, null);
        }
    }

    public ContentClickListener3(ContentListAdapter3 adapter, HomeAdapter.BannerHolder item) {
        this.adapter = adapter;
        this.item = item;
    }
}
