/*
 * Declares plant writes and a LiveData view of the most recent plant.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

public interface PlantDao {
    void insertAll(Plant... plants);

    void update(Plant plant);

    LiveData<Plant> findLatest();
}
