/*
 * Plays the fadeCount grow sample once, at full stereo volume, normal rate and no loop. It takes
 * the SoundPool as its argument, so it fits Optional.ifPresent like the other sound players.
 */
package app.plant;

import android.media.SoundPool;

import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.function.Consumer;

public final class GrowSoundReplayer implements Consumer {
    public final PlantFragment fragment;

    @Override
    public final void accept(Object pool) {
        // 播放生长声音
        ((SoundPool)pool).play(this.fragment.fadeCount, 1.0F, 1.0F, 1, 0, 1.0F);
    }

    public GrowSoundReplayer(PlantFragment fragment) {
        this.fragment = fragment;
    }
}
