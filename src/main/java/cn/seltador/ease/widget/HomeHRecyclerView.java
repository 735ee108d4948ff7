/*
 * A RecyclerView that decides on every touch event whether its parent may intercept the gesture.
 * It claims the gesture on down. It keeps the gesture while it is scrolling, or while a mostly
 * horizontal drag can still move its content, and otherwise lets the parent take over. lastX and
 * lastY hold the previous touch point between events.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;

public class HomeHRecyclerView extends RecyclerView {
    public int lastX;
    public int lastY;

    public HomeHRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.debug("HomeHRecyclerView touched: "+ev.getAction());
        ViewParent parent = getParent();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                // Claims the gesture before the drag direction is known, so the parent cannot take
                // it on the first move.
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                int dx = Math.abs(x - lastX);
                int dy = Math.abs(y - lastY);

                // keep the touch while scrolling or while a horizontal drag can still scroll this list
                boolean disallow = false;
                if (getScrollState() != SCROLL_STATE_IDLE) {
                    disallow = true;
                } else {
                    if (!disallow) {
                        if (dx > dy) {
                            // lastX - x is positive when the finger moves left. Moving from x 100
                            // to 80 asks whether the list can scroll 20 px toward its end.
                            disallow = canScrollHorizontally( lastX - x);
                        }
                    }
                    if (!disallow) {
                        // A move event with no motion keeps the claim.
                        disallow = dx == 0 && dy == 0;
                    }
                }

                Logger.debug(disallow+" direct: "+(dx > dy)+" dx: "+dx+" dy: "+dy + " canV: " + getLayoutManager().canScrollVertically() + " canH: " + getLayoutManager().canScrollHorizontally());
                parent.requestDisallowInterceptTouchEvent(disallow);
                // Updated on every move, so dx and dy compare against the previous event, not the
                // down point.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
