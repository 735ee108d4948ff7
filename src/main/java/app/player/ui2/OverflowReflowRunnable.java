/*
 * Redistributes the control buttons between a primary row and an overflow row, so that the primary
 * row fits the root's inner width. It first moves overflowed buttons back. If the row is then too
 * wide, it shows the extra button and moves buttons from the row's front into the overflow row. If
 * everything fits, it collapses an open overflow panel. Both rows must exist, or nothing happens.
 */
package app.player.ui2;

import android.view.View;

import java.util.ArrayList;

public final class OverflowReflowRunnable implements Runnable {
	public final OverflowController owner;

	public OverflowReflowRunnable(OverflowController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		OverflowController controller = this.owner;
		if (controller.primaryRow != null &&
				controller.overflowRow != null) {
			int index;
			int availableWidth = controller.root.getWidth() - controller.root.getPaddingLeft() - controller.root.getPaddingRight();

			// Move all overflow children but the last one back to the primary row.
			for (index = controller.overflowRow.getChildCount() - 1; index > 0; --index) {
				// Walking backwards and inserting at position 0 keeps the order: overflow [a, b,
				// c, last] puts a, b, c back at the front of the primary row in that order.
				View child = controller.overflowRow.getChildAt(index - 1);
				controller.overflowRow.removeViewAt(index - 1);
				controller.primaryRow.addView(child, 0);
			}

			View extra = controller.extraButton;
			if (extra != null) {
				// 8 is View.GONE: the extra button is hidden before measuring, so its width counts
				// only if overflow turns out to be needed.
				extra.setVisibility(8);
			}

			int totalWidth = OverflowController.measuredWidth(controller.overflowButton);

			// The primary row's last child is left out of the sum, and the overflow button's width
			// is counted in its place.
			int primaryCount = controller.primaryRow.getChildCount() - 1;
			for (index = 0; index < primaryCount; ++index) {
				View child = controller.primaryRow.getChildAt(index);
				int childWidth = OverflowController.measuredWidth(child);

				totalWidth += childWidth;
			}

			if (totalWidth > availableWidth) {
				extra = controller.extraButton;
				if (extra != null) {
					// 0 is View.VISIBLE; the now-visible extra button's width joins the total.
					extra.setVisibility(0);
					totalWidth += OverflowController.measuredWidth(controller.extraButton);
				}

				// Collect leading children until the rest fits into the available width.
				ArrayList movedViews = new ArrayList();
				int moveIndex = 0;

				// Example: available 300, total 360, children 50, 40, 80. Removing 50 leaves 310,
				// removing 40 leaves 270, so the first two move.
				for (int count = primaryCount; moveIndex < count; ++moveIndex) {
					View view = controller.primaryRow.getChildAt(moveIndex);
					int childWidth = OverflowController.measuredWidth(view);
					totalWidth -= childWidth;
					movedViews.add(view);
					if (totalWidth <= availableWidth) {
						break;
					}
				}

				if (!movedViews.isEmpty()) {
					controller.primaryRow.removeViews(0, movedViews.size());
					moveIndex = 0;

					for (primaryCount = movedViews.size(); moveIndex < primaryCount; ++moveIndex) {
						View view = (View)movedViews.get(moveIndex);
						index = controller.overflowRow.getChildCount() - 1;
						// Each view goes just before the overflow row's last child, so the moved
						// views keep their order ahead of it.
						controller.overflowRow.addView(view, index);
					}
				}
			} else if(controller.overflowPanel != null){
				extra=controller.overflowPanel;
				// An open panel is collapsed and any running expansion is cancelled first; a
				// collapse already started is left alone.
				if (extra.getVisibility() == 0) {
					if (!controller.collapseAnimator.isStarted()) {
						controller.expandAnimator.cancel();
						controller.collapseAnimator.start();
					}
				}
			}

		}
	}
}
