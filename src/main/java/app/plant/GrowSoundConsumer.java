/*
 * Plays the sound whose ID is the fragment's stepCount once, at full volume on both sides, with
 * priority 1, no loop and normal rate.
 */
package app.plant;

import android.media.SoundPool;

import java.util.function.Consumer;

public final class GrowSoundConsumer implements Consumer<SoundPool> {
    public final PlantGrowListener owner;

    public GrowSoundConsumer(PlantGrowListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(SoundPool soundPool) {
        soundPool.play(owner.fragment.stepCount, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
