/*
 * On subscription, takes the repository's current sleep record. Only when one is present does it
 * pass the record, with the emitter, to SleepRecordUpdater; with no record, this code emits
 * nothing.
 */
package app.common.state;

import cn.seltador.ease.data.SleepRecordRepository;
import cn.seltador.ease.storage.dao.SleepRecord;

import java.util.Optional;

import s.a.ObservableEmitter;
import s.a.ObservableOnSubscribe;

public class SleepRecordChecker implements ObservableOnSubscribe<Boolean> {
    public final SleepRecordRepository repository;

    public SleepRecordChecker(SleepRecordRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        Optional.ofNullable((SleepRecord) repository.sleepRecords.getValue())
                .ifPresent(new SleepRecordUpdater(this, (s.a.k) emitter));
    }
}
