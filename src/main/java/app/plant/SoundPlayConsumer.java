/*
 * Plays the sound ID held in the fragment's stepCount once, at full volume on both sides, with
 * priority 1, no loop and rate 1.0.
 */
package app.plant;

import android.media.SoundPool;

import java.util.function.Consumer;

public final class SoundPlayConsumer implements Consumer<SoundPool> {
    public final PlantStartListener owner;

    public SoundPlayConsumer(PlantStartListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(SoundPool soundPool) {
        soundPool.play(owner.fragment.stepCount, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
