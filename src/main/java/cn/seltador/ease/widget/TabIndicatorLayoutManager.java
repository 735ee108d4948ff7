/*
 * A horizontal LinearLayoutManager for a tab strip. While the strip scrolls, it shrinks each child
 * by its distance from the horizontal center and updates the label held in the child's tag. When
 * scrolling stops, it finds the child nearest the center and passes that adapter position to the
 * explore screen's view model. The recyclerView field must be set before an idle scroll state
 * arrives. A non-null scrollListener is cast to ExploreFragment, so any other implementation of
 * the listener would throw.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.state.AccountManager;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.explore.ExploreFragment;

import java.util.Objects;

public class TabIndicatorLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public RecyclerView recyclerView;
    /**
     * How far the scale drops at the falloff distance. With a 1000px wide layout, mid is 500 and
     * the falloff distance is 0.9 × 500 = 450; a child 225px off center gets 1 − 225 × 0.66 / 450
     * = 0.67, which the 0.833 floor then raises.
     */
    public float sideScale = 0.66f;
    public float falloffFraction = 0.9f;
    public TabScrollListener scrollListener;
    public TabIndicatorLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int selectedCenterX = getWidth() / 2;
            int closestAt = -1;
            // The recycler's width is the starting bound, so a child only wins if its center is
            // nearer than that. With no children, closestAt stays -1 and -1 is passed to
            // selectTab.
            float closestFraction = recyclerView.getWidth();
            // Find the child whose center is closest to the middle of the layout
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int childStartX = getDecoratedLeft(child);
                float childMid = (childStartX + getDecoratedRight(child)) / 2.0f;

                e.m.a.a.g(Log.VERBOSE, "childMid",
                        new StringBuilder("center_child=").append(child.hashCode()).append(",mid=").append(childMid).toString());
                float delta = Math.abs(childMid - selectedCenterX);
                if (delta < closestFraction) {
                    closestFraction = delta;
                    closestAt = recyclerView.getChildAdapterPosition(child);
                }
            }
            if (scrollListener != null) {
                ExploreFragment fragment = (ExploreFragment) scrollListener;
                // The scroll is logged only when selectTab returns true and a pager adapter
                // exists; the adapter maps the position before it is logged.
                if (fragment.exploreViewModel.selectTab(closestAt) && fragment.pagerAdapter != null) {
                    SendLogWorker.sendLog("exploreStatus",
                            new StringBuilder("action=scrollTab, tabIndex=").append(fragment.pagerAdapter.getRealPosition(closestAt)).toString());
                }
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            float mid = getWidth() / 2.0f;
            float d0 = 0.0f;
            // Before layout the width is 0, which would make maxDistance 0 and the division below
            // invalid, so scaling is skipped.
            if (mid == d0) {
                return scrolled;
            }
            float maxDistance = falloffFraction * mid;
            // Scale each child down and fade its label colour as it moves away from the center
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childStartX = getDecoratedLeft(child);
                float childMid = (childStartX + getDecoratedRight(child)) / 2.0f;
                e.m.a.a.g(Log.VERBOSE, "childMid",
                        new StringBuilder("child=").append(child.hashCode()).append(",mid=").append(childMid).toString());
                float deltaFraction = Math.min(maxDistance, Math.abs(mid - childMid)) * (sideScale * -1.0f) / maxDistance;
                float s = deltaFraction + 1.0f;
                Objects.requireNonNull(AccountManager.getInstance());
                // With the default fields, the 0.833 floor is reached about 114px from center
                // (0.167 / 0.66 × 450).
                float scale = Math.max(s, 0.833f);
                scale = Math.min(1.0f, scale);

                child.setScaleX(scale);
                child.setScaleY(scale);
                Object tag = child.getTag();
                if (tag instanceof TextView) {
                    TextView txt = (TextView) tag;
                    // Under the default fields, a label is bold only within about 20px of center
                    // (0.03 / 0.66 × 450).
                    boolean isBold = (scale >= 0.97f);
                    Objects.requireNonNull(AccountManager.getInstance());
                    // The fraction is 0 at the 0.833 floor and (1 − 0.833) × 5 = 0.835 at full
                    // scale.
                    int color = m.j.c.a.a(-4873598, -10206452,
                            (scale - 0.833f) * 5.0f);
                    txt.setTextColor(color);
                    if (txt != null) {
                        txt.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                        txt.invalidate();
                    }
                    // The layout request is posted, not made directly, so the label is remeasured
                    // for its new typeface after this scroll pass.
                    txt.post(txt::requestLayout);
                }
            }
            return scrolled;
        }
        // In a vertical orientation no horizontal scroll is consumed.
        return 0;
    }


    /**
     * Declares no methods; the code only uses an implementation by casting it to ExploreFragment.
     */
    public interface TabScrollListener {

    }
}
