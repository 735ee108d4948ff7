/*
 * Ends an open sleep record. A record without endTime gets the current time as its end, is logged
 * as a stop action through both SendLogWorker and Logger, and is passed to the repository's
 * updateRecord. A record that already has an endTime is ignored, so repeated stop events change
 * nothing.
 */
package app.common.state;

import cn.seltador.ease.data.SleepRecordRepository;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.SleepRecord;

import app.log.Logger;

import java.util.function.Consumer;

import java.util.Date;

public final class SleepStopHandler implements Consumer {
    public final SleepRecordRepository repository;

    @Override // java.util.function.Consumer
    public final void accept(Object object) {
        SleepRecordRepository sleepRecordRepository = repository;
        SleepRecord sleepRecord = (SleepRecord) object;

        if (sleepRecord.endTime == null) {
            SendLogWorker.sendLog("sleepStatus", "action=stop");
            Logger.log(2, "sleepStatus", "action=stop");

            sleepRecord.endTime = new Date();
            sleepRecordRepository.updateRecord(sleepRecord);
        }
    }

    public SleepStopHandler(SleepRecordRepository sleepRecordRepository) {
        this.repository = sleepRecordRepository;
    }
}
