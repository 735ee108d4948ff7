/*
 * Fades a wallpaper view by the vertical position of the AppBarLayout it depends on. Alpha is the
 * fourth power of (y + coverHeight) / coverHeight, floored at 0. The y offset is static, so every
 * instance of this behavior shares it.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.seltador.ease.fm.R;

import com.google.android.material.appbar.AppBarLayout;

public class WallPaperBehavior extends CoordinatorLayout.Behavior<View> {
    public float initialDependentY;
    public float coverHeight;
    public static float startOffset;

    public WallPaperBehavior() {
    }

    public WallPaperBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverHeight = context.getResources().getDimensionPixelSize(R.dimen.home_cover_height);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (startOffset == 0) {
            // Because the field is static, the first instance to run sets the offset for all
            // instances to the negative cover height.
            startOffset = 0 - coverHeight;
        }
        if (initialDependentY == 0) {
            initialDependentY = dependency.getY();
        }
        // Example: at y 0 the ratio is 1 and alpha is 1; at y −coverHeight / 2 the ratio is 0.5
        // and alpha is 0.0625; at y −coverHeight or below, alpha is 0.
        float deltaY = (dependency.getY() - startOffset) / coverHeight;

        e.m.a.a.b(new StringBuilder("dependency y: ").append(dependency.getY())
                .append("deltaY: ").append(startOffset)
                .append("child height: ").append(child.getHeight())
                .append("alpha: ").append(deltaY).toString());
        deltaY = Math.max(deltaY, 0);
        float alpha = deltaY * deltaY * deltaY * deltaY;
        child.setAlpha(alpha);
        return true;
    }
}
