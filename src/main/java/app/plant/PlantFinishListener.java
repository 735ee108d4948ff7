/*
 * Animator listener whose end callback does the same work as PlantEndRunnable without a posted
 * delay: applyToCurrentPlant, full saturation and alpha on the tree view, and a grow log.
 */
package app.plant;

import android.animation.Animator;

import app.common.state.PlantRepository;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.plant.PlantFragment;

public class PlantFinishListener implements Animator.AnimatorListener {
    public final PlantFragment fragment;

    public PlantFinishListener(PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so this still runs when the
        // animation is cut short.
        PlantRepository.getInstance().applyToCurrentPlant();
        this.fragment.setSaturation(fragment.plantTreeView, 1.0f);
        fragment.plantTreeView.setAlpha(1.0f);
        SendLogWorker.sendLog("plantStatus", "action=grow");
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
