/*
 * Splits drags between its first child and the enclosing scroll parent by switching the parent's
 * permission to intercept; it never intercepts events itself. Each MOVE is measured against the
 * DOWN position stored in initialX and initialY. childScrollable stays false until
 * setChildScrollable(true), and while it is false, touch handling is left untouched.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame around a horizontal pager that sits inside another scrolling parent. While its child may
 * scroll, horizontal drags the child can follow stay with the child and every other drag goes to
 * the parent; otherwise the parent decides alone.
 */
public class NestedScrollableHost extends FrameLayout {
    public final int touchSlop;
    public boolean childScrollable;
    public float initialX;
    public float initialY;

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildScrollable(boolean childScrollable) {
        this.childScrollable = childScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (childScrollable && getChildCount() > 0) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                initialX = e.getX();
                initialY = e.getY();
                // Held until the drag shows its direction.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = e.getX() - initialX;
                float dy = e.getY() - initialY;
                // Nothing is decided inside the slop, so the parent stays blocked through small
                // jitters. For example, with a slop of 16, dx of -30 and dy of 8, the drag counts
                // as horizontal and the child is asked whether it can scroll by +30, toward its
                // end.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    // A finger moving left scrolls the content right, hence -dx.
                    boolean keep = Math.abs(dx) > Math.abs(dy) && getChildAt(0).canScrollHorizontally((int) -dx);
                    getParent().requestDisallowInterceptTouchEvent(keep);
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
