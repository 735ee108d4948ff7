/*
 * Listener for the breath animation that, when the animation ends, fades breathLayout to
 * transparent and then calls goNext(10) on the FullscreenActivity. Start, repeat and cancel do
 * nothing.
 */
package app;

import android.animation.Animator;

import cn.seltador.ease.FullscreenActivity;

import java.util.Objects;

import app.common.state.AccountManager;

public class AnimationEndListener implements Animator.AnimatorListener {
    public final FullscreenActivity activity;

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public AnimationEndListener(FullscreenActivity fullscreenActivity) {
        this.activity=fullscreenActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Because cancel is ignored, goNext only follows a normal end. The 1 ms fade hides the
        // layout almost at once, and withEndAction runs the hand-off only after that fade
        // completes.
        activity.breathLayout.animate().setStartDelay(0).alpha(0.0f).setDuration(1).withEndAction(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(AccountManager.getInstance());
                activity.goNext(10);
            }
        }).start();
    }
}
