/*
 * Holds the most recent plant as live data, kept in step with the database's latest-plant query,
 * and saves plant changes. savePlant stamps the update time and publishes the plant to observers
 * right away. It then hands the database write to TaskExecutor instead of waiting for it.
 */
package app.common.state;

import android.os.Looper;

import app.util2.TaskExecutor;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Plant;

import java.util.Optional;

import java.util.Date;

import m.p.MutableLiveData;

/**植物 状态仓库
 */
public class PlantRepository {
    public static volatile PlantRepository instance;
    public final MutableLiveData<Plant> plantData = new MutableLiveData<>();

    public PlantRepository() {
        AppDatabase.getInstance().plantDao().findLatest()
                .observeForever(plantData::l);
    }

    public static PlantRepository getInstance() {
        if (instance == null) {
            instance = new PlantRepository();
        }
        return instance;
    }

    public void applyToCurrentPlant() {
        // Does nothing when no plant is loaded; otherwise it applies PlantLevelUpdater to the
        // loaded plant.
        Optional.ofNullable(plantData.d())
                .ifPresent(new PlantLevelUpdater(this));
    }

    /**
     * 没有植物时返回 true
     */
    public boolean hasCurrentPlant() {
        // When a plant is loaded, the result is whatever PlantOverdueFilter maps it to.
        return (Boolean) Optional.ofNullable(plantData.d())
                .map(PlantOverdueFilter.INSTANCE)
                .orElse(Boolean.TRUE);
    }

    /**
     * 当前植物
     */
    public void savePlant(Plant plant) {
        // 更新时间
        plant.updateAt = new Date();

        // Uses l on the main thread and i on any other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            plantData.l(plant);
        }else {
            plantData.i(plant);
        }
        // The row is written by a PlantInsertTask queued on TaskExecutor, after the live data
        // already holds the plant.
        TaskExecutor.getInstance().execute(new PlantInsertTask(plant));
    }


}
