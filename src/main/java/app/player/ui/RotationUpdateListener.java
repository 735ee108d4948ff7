/*
 * On each animation frame, sets the activity's cover view rotation to the animator's current
 * value. The animator must produce Float values, as from ofFloat(0f, 360f), or the cast throws.
 */
package app.player.ui;

import android.animation.ValueAnimator;

import cn.seltador.ease.player.BasePlayerActivity;

public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BasePlayerActivity activity;

    public RotationUpdateListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.coverView.setRotation((Float) animation.getAnimatedValue());
    }
}
