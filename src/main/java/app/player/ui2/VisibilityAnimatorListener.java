/*
 * Applies each frame's float value as alpha to an optional view and to both of the controller's
 * fade groups, so they change together; null targets are skipped.
 */
package app.player.ui2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class VisibilityAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final OverflowController overflow;
	public final View view;

	public VisibilityAnimatorListener(OverflowController overflow, View view) {
		this.overflow = overflow;
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		OverflowController controller = this.overflow;
		View view = this.view;
		Objects.requireNonNull(controller);
		// The animated value must be a Float; an animator of another type makes this unboxing
		// throw ClassCastException.
		float alpha = (Float) animation.getAnimatedValue();
		if (view != null) {
			view.setAlpha(alpha);
		}
		ViewGroup group1 = controller.fadeGroup1;
		if (group1 != null) {
			group1.setAlpha(alpha);
		}
		ViewGroup group2 = controller.fadeGroup2;
		if (group2 != null) {
			group2.setAlpha(alpha);
		}
	}
}
