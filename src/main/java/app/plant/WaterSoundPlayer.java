/*
 * Plays the sample stored in waterCount, loaded from water_sound_1, once at full stereo volume and
 * normal rate with no loop. ViewFadeInRunnable triggers it when a view appears.
 */
package app.plant;

import android.media.SoundPool;

import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.function.Consumer;

public final class WaterSoundPlayer implements Consumer {

    public final PlantFragment fragment;

    public WaterSoundPlayer(PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        ((SoundPool) t).play(
                this.fragment.waterCount,
                1.0F,
                1.0F,
                1,
                0,
                1.0F
        );
    }

}
