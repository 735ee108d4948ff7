/*
 * Drives a foreground layer over the wallpaper from the AppBarLayout's y position. It uses the
 * same ratio as the wallpaper fade, inverted and capped: alpha is (1 − ratio⁴) × 0.85. The layer
 * is clear when the bar is expanded and reaches 0.85 as the bar collapses. Its static offset is
 * separate from the one in WallPaperBehavior but is likewise shared by all instances of this
 * class.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.seltador.ease.fm.R;

import com.google.android.material.appbar.AppBarLayout;

public class WallPaperForegroundBehavior extends CoordinatorLayout.Behavior<View> {
    public float initialDependentY;
    public float coverHeight;
    public static float startOffset;

    public WallPaperForegroundBehavior() {
    }

    public WallPaperForegroundBehavior(Context context, AttributeSet attrs) {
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
            startOffset = 0 - coverHeight;
        }
        if (initialDependentY == 0) {
            initialDependentY = dependency.getY();
        }
        float deltaY = (dependency.getY() - startOffset) / coverHeight;

        e.m.a.a.b(new StringBuilder("dependency y: ").append(dependency.getY())
                .append("deltaY: ").append(startOffset)
                .append("child height: ").append(child.getHeight())
                .append("alpha: ").append(deltaY).toString());
        deltaY = Math.max(deltaY, 0);
        // Example: at y 0 alpha is 0; at y −coverHeight / 2 it is (1 − 0.0625) × 0.85 ≈ 0.797; at
        // y −coverHeight or below it is 0.85.
        float alpha = (1 - deltaY * deltaY * deltaY * deltaY) * 0.85f;
        child.setAlpha(alpha);
        // The layer only takes clicks once alpha exceeds 0.8, which needs a ratio below about
        // 0.49, meaning the bar has scrolled just over half the cover height.
        child.setClickable(alpha > 0.8);
        return true;
    }
}
