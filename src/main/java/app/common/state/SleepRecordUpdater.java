package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.SleepRecord;

import java.util.function.Consumer;

import s.a.k;
import s.a.s.e.d.a;

/**
 * Adds the record to the checker's in-memory list, writes it to the database, then signals success
 * to the waiting emitter.
 */
public final class SleepRecordUpdater implements Consumer {
    public final SleepRecordChecker repository;
    public final k emitter;

    @Override // java.util.function.Consumer
    public final void accept(Object object) {
        SleepRecordChecker sleepRecordChecker = repository;
        k emitter = this.emitter;
        SleepRecord sleepRecord = (SleepRecord) object;

        // The live value is posted before the database write, so it holds the record even if
        // the update throws and TRUE is never emitted.
        sleepRecordChecker.repository.sleepRecords.postValue(sleepRecord);
        AppDatabase.getInstance().sleepRecordDao().update(sleepRecord);

        ((a.a_2) emitter).b(Boolean.TRUE);
    }

    public SleepRecordUpdater(SleepRecordChecker sleepRecordChecker, k emitter) {
        this.repository = sleepRecordChecker;
        this.emitter = emitter;
    }
}
