/*
 * Behaviour for an AppBarLayout that refuses both nested scrolling and dragging of the bar when
 * hasContentToScroll finds the content would fit.
 */
package cn.seltador.ease.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behaviour that collapses the bar only when the content under it is too tall to show
 * whole with the bar expanded, so a short page cannot be scrolled into empty space.
 */
public class AppBarLayoutNoEmptyScrollBehavior extends AppBarLayout.Behavior {
    public final AppBarLayout appBarLayout;
    public final View scrollContent;

    public AppBarLayoutNoEmptyScrollBehavior(AppBarLayout appBarLayout, View scrollContent) {
        this.appBarLayout = appBarLayout;
        this.scrollContent = scrollContent;
        // Dragging the bar itself obeys the same rule as scrolling the content.
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout layout) {
                // Checked at each drag, so the answer follows the current content height.
                return hasContentToScroll();
            }
        });
    }

    /**
     * The scrolling view is sized for the collapsed bar; with the bar expanded it shows the total
     * scroll range less, and the content must be taller than that to need scrolling.
     */
    public boolean hasContentToScroll() {
        // A view that is not a ViewGroup, or an empty container, counts as nothing to scroll, so
        // the bar stays put.
        if (!(scrollContent instanceof ViewGroup) || ((ViewGroup) scrollContent).getChildCount() == 0) {
            return false;
        }
        // Only the first child's height is measured; any other children are ignored.
        int contentHeight = ((ViewGroup) scrollContent).getChildAt(0).getHeight();
        // Worked case: a container of 1000 px with a total scroll range of 200 leaves 800. A child
        // of 750 gives false and no collapse; a child of 900 gives true.
        return contentHeight > scrollContent.getHeight() - appBarLayout.getTotalScrollRange();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The check runs first, so super is asked only when the content overflows. A refused start
        // also means the scroll callbacks that would follow are not delivered to this behaviour.
        return hasContentToScroll()
                && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
