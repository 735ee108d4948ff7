/*
 * Posted 600 ms after the grow animation begins. It plays the step sound through
 * GrowSoundConsumer, or skips it when soundPool is null.
 */
package app.plant;

import java.util.Optional;

public final class PlantSoundRunnable implements Runnable {
    public final PlantGrowListener owner;

    public PlantSoundRunnable(PlantGrowListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Optional.ofNullable(owner.fragment.soundPool).ifPresent(new GrowSoundConsumer(owner));
    }
}
