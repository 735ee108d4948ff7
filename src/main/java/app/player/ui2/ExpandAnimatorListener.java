/*
 * Feeds each frame's animated value to the overflow controller's applyProgress; the value must be
 * a Float, and a null controller throws before it is read.
 */
package app.player.ui2;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class ExpandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final OverflowController overflow;

	public ExpandAnimatorListener(OverflowController overflow) {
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
