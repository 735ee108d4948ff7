/*
 * Runs after the grow animation ends. It calls applyToCurrentPlant, restores the tree view's full
 * saturation and opacity, and sends a grow status log.
 */
package app.plant;

import app.common.state.PlantRepository;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.plant.PlantFragment;

public final class PlantEndRunnable implements Runnable {
    public final PlantGrowListener owner;

    public PlantEndRunnable(PlantGrowListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlantRepository.getInstance().applyToCurrentPlant();
        PlantFragment fragment = owner.fragment;
        fragment.setSaturation(fragment.plantTreeView, 1.0f);
        owner.fragment.plantTreeView.setAlpha(1.0f);
        SendLogWorker.sendLog("plantStatus", "action=grow");
    }
}
