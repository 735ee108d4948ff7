/*
 * Click handler for a VoiceQueueAdapter row. It reports the row's position, the holder's content,
 * the play flag false and the adapter's title to the adapter's listener. The position is fixed
 * when the handler is made; the content is read at click time.
 */
package app.ui.adapter;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final VoiceQueueAdapter.VoiceQueueHolder holder;
    public final VoiceQueueAdapter owner;
    public final int position;

    public ItemClickListener2(VoiceQueueAdapter owner, int position, VoiceQueueAdapter.VoiceQueueHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onVoiceItemClick(this.position, this.holder.content, false, this.owner.title);
        }
    }
}
