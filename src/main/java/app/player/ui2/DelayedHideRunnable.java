/*
 * Sets the held OverflowController's visibility state to 2 whenever it runs, as a posted or
 * delayed task.
 */
package app.player.ui2;

public final class DelayedHideRunnable implements Runnable {
	public final OverflowController overflow;

	public DelayedHideRunnable(OverflowController overflow) {
		this.overflow = overflow;
	}

	@Override
	public final void run() {
		OverflowController controller = this.overflow;
		controller.setVisibilityState(2);
	}
}
