package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

/**
 * 睡眠情况记录
 */
public interface SleepRecordDao {
    // 查询休眠记录

    /**
     * 查询最新的一条记录
     *
     * @return {@link SleepRecord}
     */
    LiveData<SleepRecord> findLatest();

    /**
     * 插入休眠记录
     *
     * @param sleepRecord {@link SleepRecord}
     */
    void insertAll(SleepRecord... sleepRecord);

    /**
     * 更新休眠
     *
     * @param sleepRecord {@link SleepRecord}
     */
    void update(SleepRecord sleepRecord);

    /**
     * 删除休眠
     *
     * @param sleepRecord {@link SleepRecord}
     */
    void delete(SleepRecord sleepRecord);

    /**
     * 删除用户记录
     */
    void deleteUserRecord();
}
