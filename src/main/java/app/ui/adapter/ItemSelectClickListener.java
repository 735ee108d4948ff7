/*
 * Click handler for a VoiceQueueAdapter row that reports its position and content to
 * onVoiceIndexClick. It acts only when a listener exists and the position differs from the
 * adapter's selectedId, so tapping the selected row does nothing.
 */
package app.ui.adapter;

import android.view.View;

public class ItemSelectClickListener implements View.OnClickListener {
    public final VoiceQueueAdapter.VoiceQueueHolder holder;
    public final VoiceQueueAdapter owner;
    public final int position;

    public ItemSelectClickListener(VoiceQueueAdapter owner, int position, VoiceQueueAdapter.VoiceQueueHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.selectedId != this.position && (this.owner.listener != null)) {
            this.owner.listener.onVoiceIndexClick(this.position, this.holder.content);
        }
    }
}
