/*
 * Each run starts the controller's hideFadeAnimator, so the hide fade can begin from a posted or
 * delayed task.
 */
package app.player.ui2;

public final class StartHideAnimationRunnable implements Runnable {
	public final OverflowController overflow;

	public StartHideAnimationRunnable(OverflowController overflow) {
		this.overflow = overflow;
	}

	@Override
	public final void run() {
		OverflowController controller = this.overflow;
		controller.hideFadeAnimator.start();
	}
}
