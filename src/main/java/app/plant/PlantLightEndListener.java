/*
 * An animator listener that, when the light animation ends, commits the growth through
 * PlantRepository, resets the two tree views' alpha and sends one growth log event.
 */
package app.plant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.common.state.PlantRepository;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.plant.PlantFragment;

/**
 * Ends the light-and-crossfade step: the plant takes its next level, and the tree, now showing
 * it, is fully visible again.
 */
public class PlantLightEndListener extends AnimatorListenerAdapter {
    public final PlantFragment fragment;

    public PlantLightEndListener(PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PlantRepository.getInstance().applyToCurrentPlant();
        // The current tree goes back to fully opaque and the next tree is hidden, so only one tree
        // is on screen until the next crossfade.
        fragment.plantTreeView.setAlpha(1.0f);
        fragment.nextTreeView.setAlpha(0.0f);
        // Sent after the local state has changed, as a single grow event.
        SendLogWorker.sendLog("plantStatus", "action=grow");
    }
}
