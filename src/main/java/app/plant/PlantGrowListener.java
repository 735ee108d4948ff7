/*
 * Listener for the grow animation that posts work on the tree view. It plays the grow sound 600 ms
 * after the start and runs PlantEndRunnable 400 ms after the end.
 */
package app.plant;

import android.animation.Animator;

import cn.seltador.ease.ui.plant.PlantFragment;

public class PlantGrowListener implements Animator.AnimatorListener {
    public final PlantFragment fragment;

    public PlantGrowListener(PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 延后600 播放音效
        fragment.plantTreeView.postDelayed(new PlantSoundRunnable(this), 600L);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting on the view runs the end step on the main thread after the delay, not inside the
        // callback.
        fragment.plantTreeView.postDelayed(new PlantEndRunnable(this), 400L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
