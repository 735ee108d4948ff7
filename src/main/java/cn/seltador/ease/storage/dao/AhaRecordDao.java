/*
 * Data access for AhaRecord rows looked up by date, either once or as observable LiveData, plus
 * insert, delete and update.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import java.time.LocalDate;

public interface AhaRecordDao {

    AhaRecord findByDate(LocalDate date);

    LiveData<AhaRecord> findLiveByDate(LocalDate date);

    void insertAll(AhaRecord... aharecords);

    void delete(AhaRecord aharecord);

    void update(AhaRecord aharecord);
}
