/*
 * Watches a view's layout and, only when its width changes, posts an OverflowReflowRunnable, so
 * the buttons are redistributed after the current layout pass.
 */
package app.player.ui2;

import android.view.View;

import java.util.Objects;

public final class OverflowLayoutListener implements View.OnLayoutChangeListener {
	public final OverflowController overflow;

	public OverflowLayoutListener(OverflowController overflow) {
		this.overflow = overflow;
	}

	@Override
	public final void onLayoutChange(View view, int newLeft, int newTop, int newRight, int newBottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		OverflowController controller = this.overflow;
		Objects.requireNonNull(controller);
		// Changes in height or position alone never trigger a reflow.
		boolean widthChanged = newRight - newLeft != oldRight - oldLeft;
		if (widthChanged) {
			view.post(new OverflowReflowRunnable(controller));
		}

	}
}
