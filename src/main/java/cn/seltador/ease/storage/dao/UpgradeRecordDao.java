/*
 * Declares insert, delete, update and find-by-id operations for UpgradeRecord objects.
 */
package cn.seltador.ease.storage.dao;

public interface UpgradeRecordDao {

    void insertAll(UpgradeRecord... users);

    void delete(UpgradeRecord user);

    void update(UpgradeRecord user);

    UpgradeRecord findById(long id);
}
