/*
 * Runnable carrying one SleepRecord, fixed at construction, and inserting it through the
 * sleep-record DAO's insertAll on whichever thread runs it.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.SleepRecord;

public final class SleepRecordInsertTask implements Runnable {
    public final SleepRecord record;

    @Override // java.lang.Runnable
    public final void run() {
        SleepRecord sleepRecord = this.record;

        AppDatabase.getInstance().sleepRecordDao().insertAll(sleepRecord);
    }

    public SleepRecordInsertTask(SleepRecord sleepRecord) {
        this.record = sleepRecord;
    }
}
