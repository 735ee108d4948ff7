/*
 * Fades the child view as the AppBarLayout it depends on collapses. Alpha is 1 + y /
 * totalScrollRange, clamped by ValueClamps.clampUnit, so it is 1 when the bar is fully expanded at
 * y 0.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.util2.ValueClamps;

public class TopHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    public TopHeaderBehavior() {
    }

    public TopHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            float range = appBarLayout.getTotalScrollRange();
            float dependencyY = appBarLayout.getY();
            // Example: range 200 and y −50 give 0.75; at y −200 the result is 0.
            float a = 1 + dependencyY / range;
            e.m.a.a.b("addOnOffsetChangedListener: " + dependencyY + "range: " + range + " a: " + ValueClamps.clampUnit(a));
            // A zero scroll range would make the ratio undefined, so alpha is left as it is.
            if (range > 0) {
                float alpha = ValueClamps.clampUnit(a);
                child.setAlpha(alpha);
            }
        }
        return true;
    }
}
