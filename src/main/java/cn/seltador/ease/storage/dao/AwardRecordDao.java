/*
 * Contract for reading, inserting, updating and deleting award records, including a LiveData
 * lookup of one unclaimed record.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

public interface AwardRecordDao {

    LiveData<AwardRecord> findUnClaimed();

    AwardRecord findByCode(String code);

    void insertAll(AwardRecord... records);

    void update(AwardRecord record);

    void delete(AwardRecord record);

    void deleteUserRecord();

}
