/*
 * Runnable that deletes user award records through the award record DAO; the repository argument
 * is not kept.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;

public class UserRecordCleaner implements Runnable {
    public UserRecordCleaner(AwardRepository repository) {
    }

    @Override
    public void run() {
        AppDatabase.getInstance().awardRecordDao().deleteUserRecord();
    }
}
