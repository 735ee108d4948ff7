/*
 * Runnable that replaces every listener on the activity's breathAnimation with a single
 * AnimationEndListener, then plays the animation.
 */
package app;

import cn.seltador.ease.FullscreenActivity;

public final class AnimationStarter implements Runnable {
    public final FullscreenActivity activity;

    @Override
    public final void run() {
        FullscreenActivity activity2 = this.activity;
        // Clearing first keeps repeated runs from stacking listeners, each of which would call
        // goNext on its own.
        activity2.breathAnimation.removeAllAnimatorListeners();
        activity2.breathAnimation.addAnimatorListener(new AnimationEndListener(activity2));
        activity2.breathAnimation.playAnimation();
    }

    public AnimationStarter(FullscreenActivity fullscreenActivity) {
        this.activity = fullscreenActivity;
    }
}
