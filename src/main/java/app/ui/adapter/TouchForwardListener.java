package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands every touch on the item to the holder's RecyclerView so gestures reach the list.
 */
public final class TouchForwardListener implements View.OnTouchListener {
    public final MenuAdapter.MenuViewHolder holder;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.holder.recyclerView.onTouchEvent(motionEvent);
    }

    public TouchForwardListener(MenuAdapter.MenuViewHolder holder) {
        this.holder = holder;
    }
}
