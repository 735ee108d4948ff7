/*
 * Click handler for one VoiceContentAdapter row. It reports a selection change and a voice toggle
 * for the row it was built for.
 */
package app.ui.adapter;

import android.view.View;

public class DownloadCheckClickListener implements View.OnClickListener {

    public final VoiceContentAdapter adapter;
    public final VoiceContentAdapter.VoiceViewHolder holder;
    public final int position;

    public DownloadCheckClickListener(VoiceContentAdapter adapter, int position, VoiceContentAdapter.VoiceViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The two notifications are independent and each is skipped when its listener is null.
        // First the selection listener gets the download id of items[position]; then the content
        // listener gets onVoiceToggle with newPlaylist false and the adapter's keyword. position
        // is fixed when the handler is made, while items is read at click time.
        if (adapter.selectionListener != null) {
            int id = adapter.items.get(position).download.id;
            adapter.selectionListener.onSelectionChanged(id);
        }
        if (adapter.listener != null) {
            adapter.listener.onVoiceToggle(holder.voiceContent, false, adapter.keyword);
        }
    }
}
