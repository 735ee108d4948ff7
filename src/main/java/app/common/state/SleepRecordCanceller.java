/*
 * Consumer that marks a sleep record cancelled by setting its cancel flag to true and then saving
 * it through the repository's updateRecord.
 */
package app.common.state;

import cn.seltador.ease.data.SleepRecordRepository;
import cn.seltador.ease.storage.dao.SleepRecord;

import java.util.function.Consumer;

import java.util.Objects;

public final class SleepRecordCanceller implements java.util.function.Consumer {
    public final SleepRecordRepository repository;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SleepRecordRepository sleepRecordRepository = this.repository;
        SleepRecord sleepRecord = (SleepRecord) obj;
        // Throws before the record is touched if the repository is null, so the flag is never set
        // without a save attempt.
        Objects.requireNonNull(sleepRecordRepository);
        sleepRecord.cancel = true;
        sleepRecordRepository.updateRecord(sleepRecord);
    }

    public SleepRecordCanceller(SleepRecordRepository sleepRecordRepository) {
        this.repository = sleepRecordRepository;
    }
}
