/*
 * Listener for the plant's opening animation. It posts PlantShowRunnable for the sound 1000 ms
 * after the start, and PlantGrowRunnable 400 ms after the end to apply the plant and restore full
 * opacity.
 */
package app.plant;

import android.animation.Animator;

import cn.seltador.ease.ui.plant.PlantFragment;

public class PlantStartListener implements Animator.AnimatorListener {
    public final PlantFragment fragment;

    public PlantStartListener(PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The delay counts from this callback, so the sound's timing does not depend on how long
        // the animation runs.
        fragment.plantTreeView.postDelayed(new PlantShowRunnable(this), 1000L);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.plantTreeView.postDelayed(new PlantGrowRunnable(this), 400L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
