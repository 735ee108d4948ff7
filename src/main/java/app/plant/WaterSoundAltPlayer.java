/*
 * Plays the sample stored in growCount, which PlantSoundPoolInitializer loads from water_sound_2,
 * once at full stereo volume, normal rate and no loop.
 */
package app.plant;

import android.media.SoundPool;

import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.function.Consumer;

public final class WaterSoundAltPlayer implements Consumer {

    public final PlantFragment fragment;

    public WaterSoundAltPlayer(PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        ((SoundPool) t).play(
                this.fragment.growCount,
                1.0F,
                1.0F,
                1,
                0,
                1.0F
        );
    }

}
