/*
 * Marks the award with a given code as claimed in the local database, creating its record when
 * none exists, so it keeps exactly one claimed record per code lookup.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.AwardRecord;

public class AwardClaimTask implements Runnable{

    public final AwardRepository holder;
    public final String code;

    public AwardClaimTask(AwardRepository awardRepository, String code) {
        this.holder = awardRepository;
        this.code = code;
    }

    @Override
    public void run() {
        String code = this.code;
        // The database calls run on whatever thread executes this task.
        AwardRecord record = AppDatabase.getInstance().awardRecordDao().findByCode(code);
        // When no record exists for the code, a new claimed record is inserted; otherwise the
        // existing one is set to claimed and updated in place.
        if (record == null) {
            record = new AwardRecord(code);
            record.claimed = true;
            AppDatabase.getInstance().awardRecordDao().insertAll(new AwardRecord[]{record});
        } else {
            record.claimed = true;
            AppDatabase.getInstance().awardRecordDao().update(record);
        }
    }
}
