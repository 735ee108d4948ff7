/*
 * Plays the grow sample whose ID is stored in fadeCount once, at full volume on both channels, at
 * normal rate and with no loop. PlantAnimationObserver fires it when the blink-only animation
 * starts.
 */
package app.plant;

import android.media.SoundPool;

import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.function.Consumer;

public final class GrowSoundFinisher implements Consumer {

    public final PlantFragment fragment;

    public GrowSoundFinisher(PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        ((SoundPool) t).play(
                this.fragment.fadeCount,
                1.0F,
                1.0F,
                1,
                0,
                1.0F
        );
    }

}
