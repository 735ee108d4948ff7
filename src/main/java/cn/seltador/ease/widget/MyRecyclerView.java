/*
 * RecyclerView that decides on each move event whether its parent may take over the touch gesture.
 * On down it blocks the parent. On each move it keeps blocking while the list is scrolling or can
 * scroll in that step's dominant direction. On up or cancel it releases the parent. A child's own
 * disallow request, remembered through the overridden requestDisallowInterceptTouchEvent, is ORed
 * in so that nested views keep their claim.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;

public class MyRecyclerView extends RecyclerView {

    public int lastX;
    public int lastY;
    public final int touchSlop;
    /**
     * Last value passed to requestDisallowInterceptTouchEvent on this view; it stays set until the
     * next request.
     */
    public boolean disallowInterceptRequested;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int curX = (int) ev.getX();
                int curY = (int) ev.getY();

                int deltaX = Math.abs(curX - lastX);
                int deltaY = Math.abs(curY - lastY);
                ViewParent parent = getParent();
                boolean disallowIntercept = false;
                if (getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    disallowIntercept = true;
                }
                if (!disallowIntercept) {
                    // Deltas are measured per move event, not from the down point. In a vertical
                    // list, a single step larger than touchSlop (say 10 px against a slop of 8)
                    // keeps the parent out without checking canScrollVertically.
                    if (!disallowIntercept && getLayoutManager().canScrollVertically()) {
                        // has scrolled substantially
                        if (deltaY > touchSlop) {
                            disallowIntercept = true;
                            Logger.info("is scroll vertically");
                        }
                    }
                    if (!disallowIntercept) {
                        if (deltaX > deltaY) {
                            // lastX - curX is positive when the finger moves left, which asks
                            // whether the content can scroll further right; equal deltas test
                            // neither direction.
                            disallowIntercept = canScrollHorizontally(lastX - curX);
                        } else if (deltaY > deltaX) {
                            disallowIntercept = canScrollVertically(lastY - curY);
                        }
                    }

                    if (!disallowIntercept) {
                        // A move with no displacement keeps the parent blocked; any other move
                        // lets the parent intercept.
                        if (deltaY == 0 && deltaX == 0) {
                            disallowIntercept = true;
                        } else {
                            disallowIntercept = false;
                        }
                    }
                }
                Logger.info(disallowIntercept + " direct: " + (deltaX > deltaY) + " dx: " +  deltaX + " dy: " + deltaY + " canV: " + getLayoutManager().canScrollVertically() + " canH: " + getLayoutManager().canScrollHorizontally());
                parent.requestDisallowInterceptTouchEvent(disallowInterceptRequested || disallowIntercept);

                lastX = curX;
                lastY = curY;
                break;
            }
            // Falls through, so both up and cancel hand interception back to the parent.
            case MotionEvent.ACTION_UP: {
            }
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        disallowInterceptRequested = disallow;
        super.requestDisallowInterceptTouchEvent(disallow);
    }
}
