/*
 * Scrolling-view behavior that, after the normal measure, limits how far the app bar can collapse
 * when the list content is short. It finds the exit-until-collapsed child of the AppBarLayout and
 * sets its minimum height from the space the list content leaves free.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.log.Logger;

import java.util.List;

public class MyScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public MyScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * -1 until the first measure with content; after that it holds the app bar's collapsed height,
     * read once and kept as the floor.
     */
    public int originalAppBarMinHeight = -1;

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        boolean b = super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        if (child instanceof RecyclerView) {
            int height1 = ((RecyclerView) child).computeVerticalScrollRange();
            if (height1 == 0) {
                return b;
            }
            // The child is expected to have an AppBarLayout among its dependencies; the first one
            // found is used.
            final List<View> dependencies = parent.getDependencies(child);
            AppBarLayout ablView = null;
            View collapsingLayout = null;
            for (int i = 0, z = dependencies.size(); i < z; i++) {
                final View view = dependencies.get(i);
                if (view instanceof AppBarLayout) {
                    ablView = (AppBarLayout) view;
                    break;
                }
            }
            // Takes the first scrolling child flagged exit-until-collapsed. The walk stops at the
            // first child without the scroll flag, because AppBarLayout does not scroll children
            // below such a child.
            for (int i = 0; i < ablView.getChildCount(); i++) {
                View childAt = ablView.getChildAt(i);
                int scrollFlags = ((AppBarLayout.LayoutParams) childAt.getLayoutParams()).getScrollFlags();
                if ((scrollFlags & AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                    break;
                } else if ((scrollFlags & AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                    collapsingLayout = childAt;
                    break;
                }
            }
            if (originalAppBarMinHeight == -1) {
                int minHeight = ablView.getMeasuredHeight() - ablView.getTotalScrollRange();
                originalAppBarMinHeight = minHeight;
            }
            int existHeight = parent.getHeight() - height1;
            // Example: parent 1000 and content 700 leave 300; with an app bar of 400 and a floor
            // of 100, the minimum height is 300. Content of 1200 gives -200, so the floor of 100
            // applies.
            int minHeight = Math.max(originalAppBarMinHeight, Math.min(existHeight, ablView.getMeasuredHeight()));
            if (collapsingLayout != null) {
                collapsingLayout.setMinimumHeight(minHeight);
            }
            if (collapsingLayout != null) {
                Logger.info("set minheight: " + minHeight + ", ablOriginalMinHeight: " + originalAppBarMinHeight);
            }
        }
        return b;
    }
}
