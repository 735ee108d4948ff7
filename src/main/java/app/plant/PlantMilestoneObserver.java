/*
 * Applies PlantRepository's current-plant update whenever the observed stage is 3 or more,
 * ignoring null and lower values; one shared instance serves every registration.
 */
package app.plant;

import app.common.state.PlantRepository;

import androidx.lifecycle.Observer;

public final class PlantMilestoneObserver implements Observer {
    public static final PlantMilestoneObserver instance;

    @Override
    public final void onChanged(Object object) {
        Integer stage = (Integer)object;
        if (stage != null && stage >= 3) {
            PlantRepository.getInstance().applyToCurrentPlant();
        }
    }

    static {
        PlantMilestoneObserver observer = new PlantMilestoneObserver();
        instance = observer;
    }
}
