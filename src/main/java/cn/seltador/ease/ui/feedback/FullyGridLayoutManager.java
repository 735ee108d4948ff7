/*
 * Grid layout manager that computes its own measured size from its children. It measures one item
 * view and reuses that size for every attached child. It adds one item's height per row (vertical)
 * or one item's width per column (horizontal), and takes the other dimension from the first item.
 * An EXACTLY spec from the parent overrides the computed value on that axis.
 */
package cn.seltador.ease.ui.feedback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
  /**
   * Shared across loop iterations: when measuring is skipped or throws, the size from the last
   * successful measurement is used again.
   */
  public final int[] measuredDims = new int[2];
  public final RecyclerView.State recycleState = new RecyclerView.State();

  public FullyGridLayoutManager(Context context, int spanCount, int orientation,
      boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
  }

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
      int heightSpec) {
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);
    int width = 0;
    int height = 0;

    // The row count comes from the attached children (getChildCount), not from the adapter's item
    // count.
    final int count = getChildCount();
    final int btnCount = getSpanCount();
    for (int i = 0; i < count; i++) {
      int w = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
      int h = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
      int[] measuredDimension = measuredDims;
      if (i < recycleState.getItemCount()) {
        try {
          // The view at position 0 is measured and recycled on each pass, so every row is sized
          // like the first item.
          View child = recycler.getViewForPosition(0);
          if (child != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(w,
                getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(h,
                getPaddingTop() + getPaddingBottom(), p.height);
            child.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            // Margins are included so that each row adds up to the full cell footprint, not only
            // the view itself.
            measuredDimension[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(child);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
      if (getOrientation() == GridLayoutManager.HORIZONTAL) {
        if (i % btnCount == 0) {
          width = width + measuredDimension[0];
        }
        if (i == 0) {
          height = measuredDimension[1];
        }
      } else {
        // Example: 6 children, 4 spans and 100 px items add height at i = 0 and i = 4, giving 200
        // px for two rows.
        if (i % btnCount == 0) {
          height = height + measuredDimension[1];
        }
        if (i == 0) {
          width = measuredDimension[0];
        }
      }
    }
    // Only EXACTLY replaces the computed size; AT_MOST and UNSPECIFIED keep the summed value,
    // which is not clamped to the given size.
    if (widthMode == View.MeasureSpec.EXACTLY) {
      width = widthSize;
    }
    if (heightMode == View.MeasureSpec.EXACTLY) {
      height = heightSize;
    }
    setMeasuredDimension(width, height);
  }
}
