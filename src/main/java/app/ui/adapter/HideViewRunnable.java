package app.ui.adapter;

import android.view.View;

/**
 * Hides the card's content view when posted or run.
 */
public final class HideViewRunnable implements Runnable {
    public final CardAdapter.BaseCardHolder holder;

    public HideViewRunnable(CardAdapter.BaseCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.contentView.setVisibility(View.GONE);
    }
}
