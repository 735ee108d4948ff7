/*
 * Runnable that inserts one Plant through the database's plant DAO when run.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Plant;

public final class PlantInsertTask implements Runnable {
    public final Plant plant;

    public PlantInsertTask(Plant plant) {
        this.plant = plant;
    }

    @Override
    public final void run() {
        AppDatabase.getInstance().plantDao().insertAll(plant);
    }
}
