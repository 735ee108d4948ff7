/*
 * Checks whether the fragment's app bar is fully collapsed and, if it is not, scrolls the
 * fragment's list back to its first item.
 */
package app.home.bind;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.seltador.ease.ui.home.HomeFragment;

import com.google.android.material.appbar.AppBarLayout;

import e.m.a.a;

public class AppBarScrollRunnable implements Runnable {
    public final HomeFragment fragment;

    public AppBarScrollRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        float scale = fragment.homeViewModel.mScale;
        int offset = ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) fragment.appBar.getLayoutParams()).getBehavior()).getTopAndBottomOffset();
        // The sum is zero only when the offset equals minus the scroll range, the fully collapsed
        // position: range 300 and offset -120 give 180, so the list is scrolled.
        boolean notCollapsed = fragment.appBar.getTotalScrollRange() + offset != 0;
        a.c("cover alpha: " + scale + " offset: " + offset + "range: " + fragment.appBar.getTotalScrollRange());

        if (notCollapsed) {
            a.c("keep top");
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
