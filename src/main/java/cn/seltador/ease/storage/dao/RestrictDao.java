package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/**
 * A new restrict (id 0) is appended, a stored one replaces its row; the highest id is current.
 */
@Dao
public interface RestrictDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Restrict... rules);

    /**
     * Emits null while the table is empty.
     */
    @Query("select * from restrict order by id desc limit 1")
    LiveData<Restrict> findLatest();

    @Update
    void update(Restrict order);
}
