/*
 * Click handler that reads the adapter's listener and keyword at click time, not at construction.
 * It reports the holder's current voice through onVoiceToggle with false.
 */
package app.ui.adapter;

import android.view.View;

public class ItemClickListener4 implements View.OnClickListener {
    public final VoiceListAdapter adapter;

    public final VoiceListAdapter.VoiceViewHolder item;

    public ItemClickListener4(VoiceListAdapter adapter, VoiceListAdapter.VoiceViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onVoiceToggle(item.voice, false, adapter.keyword);
        }
    }
}
