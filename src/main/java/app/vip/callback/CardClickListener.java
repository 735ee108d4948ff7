/*
 * Click handler bound to one card position; it forwards that position to the adapter's
 * OnCardSelectListener, and does nothing when no listener is set.
 */
package app.vip.callback;

import android.view.View;

public class CardClickListener implements View.OnClickListener {
    public final VipCardAdapter adapter;
    public final int position;

    public CardClickListener(VipCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives the click.
        final VipCardAdapter.OnCardSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onCardSelected(position);
        }
    }
}
