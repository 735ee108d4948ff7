/*
 * Declares insert, delete, update and find-by-id operations for VipDayRecord objects.
 */
package cn.seltador.ease.storage.dao;

public interface VipDayRecordDao {

    void insertAll(VipDayRecord... users);

    void delete(VipDayRecord user);

    void update(VipDayRecord user);

    VipDayRecord findById(long id);
}
