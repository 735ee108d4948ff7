/*
 * Data access for Ambiance entries: lookup by id, either once or as LiveData, a full list, and
 * insert, delete and update.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.List;

public interface AmbianceDao {

    Ambiance findById(long id);

    List<Ambiance> getAll();

    LiveData<Ambiance> queryById(long id);

    void insertAll(Ambiance... ambiances);

    void delete(Ambiance ambiance);

    void update(Ambiance ambiance);
}
