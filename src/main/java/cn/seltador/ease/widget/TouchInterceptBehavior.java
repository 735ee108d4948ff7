/*
 * Lets a CoordinatorLayout take over a gesture over a visible child once the finger moves past a
 * small slop. The behavior records the position on ACTION_DOWN and compares each ACTION_MOVE
 * against the last stored point.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class TouchInterceptBehavior extends CoordinatorLayout.Behavior<View> {
    public int lastTouchX;
    public int lastTouchY;
    public int interceptSlop;

    public TouchInterceptBehavior() {
    }

    public TouchInterceptBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is one eighth of the system touch slop, using integer division. The no-argument
        // constructor leaves it at 0, so any move of at least one pixel intercepts.
        interceptSlop = ViewConfiguration.get(context).getScaledTouchSlop()/8 ;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (child.getVisibility() == View.VISIBLE) {
            e.m.a.a.b(new StringBuilder("TouchInterceptBehavior touched: ").append(ev.getAction()).toString());
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = (int)ev.getX();
                    lastTouchY = (int)ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    // Calculate disX and disY
                    int disX = Math.abs(x - lastTouchX);
                    int disY = Math.abs(y - lastTouchY);
                    // Only the larger axis counts. With a slop of 2, a move of 3px on either axis
                    // intercepts.
                    boolean move = Math.max(disX, disY) > interceptSlop;
                    e.m.a.a.b(new StringBuilder("disY: ").append(disY).append(" stop: ").append(interceptSlop).toString());
                    // The stored point advances on every move, so distance is measured between
                    // consecutive move events, not from the down point.
                    lastTouchX = x;
                    lastTouchY = y;
                    return move;
            }
        }
        // Hidden children and all other actions fall back to the default handling.
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
