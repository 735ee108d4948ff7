/*
 * Passes each animation frame's value, cast to Float, to the overflow controller's applyProgress;
 * a null controller throws before the value is read.
 */
package app.player.ui2;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class OverflowProgressListener implements ValueAnimator.AnimatorUpdateListener {
	public final OverflowController overflow;

	public OverflowProgressListener(OverflowController overflow) {
		this.overflow = overflow;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		OverflowController controller = this.overflow;
		Objects.requireNonNull(controller);
		Object value = animation.getAnimatedValue();
		Float progress = (Float) value;
		controller.applyProgress(progress);
	}
}
