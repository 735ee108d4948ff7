/*
 * Coordinator behavior that takes over the touch stream from an elevated child once a move is
 * mostly vertical and larger than a reduced touch slop.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.log.Logger;

public class SceneBehavior extends CoordinatorLayout.Behavior<View> {
    public int lastX, lastY;
    public int touchSlop;

    public SceneBehavior() {
    }

    public SceneBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // One eighth of the system slop, by integer division: a scaled slop of 16px becomes 2px.
        // The no-argument constructor leaves it 0, so any vertical move intercepts.
        this.touchSlop = this.touchSlop / 8;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Makes the child depend on every sibling in the layout.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (child.getElevation() > 0) { // 仅在视图有高度（elevation）时处理拦截
            Logger.debug("SceneBehavior touched: " + ev.getAction());
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    // Distances are measured from the previous event, not from the down point,
                    // because lastX and lastY are updated on each move.
                    int disX = Math.abs(x - lastX);
                    int disY = Math.abs(y - lastY);
                    boolean result = false;
                    if (disY > disX) {
                        if (disY > touchSlop) { // 滑动距离大于滑动最小值，认为是手势判定
                            result = true;
                        }
                        Logger.debug("disY: " + disY + " stop: " + touchSlop);
                    }
                    lastX = x;
                    lastY = y;
                    return result;
            }
        }
        // Down events, non-elevated children and other actions fall through to the default.
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
