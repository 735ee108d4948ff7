/*
 * Marks the fragment's view model as ready and then starts the fragment's music, in that order,
 * when run.
 */
package app.plant;

import cn.seltador.ease.ui.plant.PlantFragment;

public final class PlantEnableRunnable implements Runnable {

    public final PlantFragment fragment;

    public PlantEnableRunnable(PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.plantViewModel.ready = true;
        fragment.startMusic();
    }

}
