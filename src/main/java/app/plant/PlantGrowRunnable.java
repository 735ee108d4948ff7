/*
 * Posted after the start animation ends. It calls applyToCurrentPlant, sets the tree view's alpha
 * back to 1 and sends a grow status log, leaving saturation unchanged.
 */
package app.plant;

import app.common.state.PlantRepository;

import cn.seltador.ease.http.worker.SendLogWorker;

public final class PlantGrowRunnable implements Runnable {
    public final PlantStartListener owner;

    public PlantGrowRunnable(PlantStartListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlantRepository.getInstance().applyToCurrentPlant();
        owner.fragment.plantTreeView.setAlpha(1.0f);
        SendLogWorker.sendLog("plantStatus", "action=grow");
    }
}
