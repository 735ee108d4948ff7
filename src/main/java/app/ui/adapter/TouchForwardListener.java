/*
 * Hands every touch event on the attached view to the holder's imageList. It returns imageList's
 * result, so the event counts as consumed exactly when imageList consumes it.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwardListener implements View.OnTouchListener {
    public final ArticleBannerAdapter.ArticleBannerViewHolder holder;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.holder.imageList.onTouchEvent(motionEvent);
    }

    public TouchForwardListener(ArticleBannerAdapter.ArticleBannerViewHolder holder) {
        this.holder = holder;
    }
}
