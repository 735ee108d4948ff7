/*
 * Waits for the water sample to finish loading in the fragment's SoundPool, then hands this
 * listener to a DropViewsConsumer for the fragment's root view.
 */
package app.plant;

import android.media.SoundPool;

import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.Optional;

public class PlantSoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final PlantFragment fragment;

    public PlantSoundLoadListener(PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Completions of other samples are ignored, and nothing runs if the fragment has no view.
        if (sampleId == fragment.waterCount) {
            Optional.ofNullable(fragment.getView())
                    .ifPresent(new DropViewsConsumer(this));
        }
    }

}
