/*
 * Click handler for a RecentContentAdapter row. When the adapter has a listener, it reports the
 * holder's bean, false and the adapter's sourceTag to onContentClick; otherwise the tap is
 * ignored.
 */
package app.ui.adapter;

import android.view.View;

public class VoiceClickListener implements View.OnClickListener {
    public final RecentContentAdapter.RecentContentHolder holder;
    public final RecentContentAdapter adapter;

    public VoiceClickListener(RecentContentAdapter adapter, RecentContentAdapter.RecentContentHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onContentClick(holder.bean, false, adapter.sourceTag);
        }
    }
}
