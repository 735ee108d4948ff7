/*
 * Calls the controller's resetTimers on every click, then runs the expand animation for the show
 * button or the collapse animation for the hide button. Any other view id only resets the timers.
 */
package app.player.ui2;

import android.view.View;

import cn.seltador.ease.fm.R;

public final class OverflowToggleListener implements View.OnClickListener {
	public final OverflowController overflow;

	public OverflowToggleListener(OverflowController overflow) {
		this.overflow = overflow;
	}

	@Override
	public final void onClick(View view) {
		OverflowController controller = this.overflow;
		controller.resetTimers();
		if (view.getId() == R.id.exo_overflow_show) {
			controller.expandAnimator.start();
		} else if (view.getId() == R.id.exo_overflow_hide) {
			controller.collapseAnimator.start();
		}

	}
}
