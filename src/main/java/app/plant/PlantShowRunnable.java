/*
 * Posted 1000 ms after the start animation begins. It plays the step sound through
 * SoundPlayConsumer, or skips it when soundPool is null.
 */
package app.plant;

import java.util.Optional;

public final class PlantShowRunnable implements Runnable {
    public final PlantStartListener owner;

    public PlantShowRunnable(PlantStartListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Optional.ofNullable(owner.fragment.soundPool).ifPresent(new SoundPlayConsumer(owner));
    }
}
