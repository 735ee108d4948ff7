/*
 * Plays the fadeCount grow sample once, at full stereo volume and normal rate with no looping.
 * PlantAnimationObserver fires it when the combined blink-and-award animation starts.
 */
package app.plant;

import android.media.SoundPool;

import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.function.Consumer;

public final class GrowSoundPlayer implements Consumer {

    public final PlantFragment fragment;

    public GrowSoundPlayer(PlantFragment fragment) {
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
