/*
 * Room access to Setting rows; each read returns the highest-id row, either the latest overall or
 * the latest for one user.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface SettingDao {
    @Insert
    void insertAll(Setting... setting);

    /**
     * Same query as findDataByUserId, but wrapped in LiveData so observers see later inserts.
     */
    @Query("select * from Setting where userId = :userId order by id desc limit 1")
    LiveData<Setting> findByUserId(long userId);

    /**
     * Blocking variant; Room rejects such calls on the main thread by default.
     */
    @Query("select * from Setting where userId = :userId order by id desc limit 1")
    Setting findDataByUserId(long userId);

    @Query("select * from Setting order by id desc limit 1")
    LiveData<Setting> findLatest();

    /**
     * Live count of all rows across every user.
     */
    @Query("select count(*) from Setting")
    LiveData<Long> getSize();

    @Update
    void update(Setting setting);
}
