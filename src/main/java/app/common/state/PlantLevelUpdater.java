/*
 * Raises a plant by one level and saves it through the target repository. At level 0 it first
 * requires a RestrictRepository instance, throwing NullPointerException if there is none.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Plant;

import java.util.function.Consumer;

import java.util.Objects;

public final class PlantLevelUpdater implements Consumer {
    public final PlantRepository target;

    public PlantLevelUpdater(PlantRepository target) {
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        final Plant plant = (Plant) o;
        if (plant.level == 0) {
            Objects.requireNonNull(RestrictRepository.getInstance());
        }
        plant.increaseLevel();
        target.savePlant(plant);
    }
}
