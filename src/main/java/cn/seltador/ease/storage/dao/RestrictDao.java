package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

/**
 * Rows are appended, not replaced; readers treat the row with the highest id as the current state.
 */
@Dao
public interface RestrictDao {
    @Insert
    void insertAll(Restrict... rules);

    /**
     * Emits null while the table is empty.
     */
    @Query("select * from restrict order by id desc limit 1")
    LiveData<Restrict> findLatest();

    @Update
    void update(Restrict order);
}
