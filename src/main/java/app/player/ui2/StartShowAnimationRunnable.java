/*
 * Each run starts the controller's showFadeAnimator, so the show fade can begin from a posted or
 * delayed task.
 */
package app.player.ui2;

public final class StartShowAnimationRunnable implements Runnable {
	public final OverflowController overflow;

	public StartShowAnimationRunnable(OverflowController overflow) {
		this.overflow = overflow;
	}

	@Override
	public final void run() {
		OverflowController controller = this.overflow;
		controller.showFadeAnimator.start();
	}
}
