/*
 * Runnable holding one Restrict row, fixed at construction, and inserting it with the restrict
 * DAO's insertAll when run.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Restrict;

public final class RestrictInsertTask implements Runnable {
    public final Restrict restrict;

    @Override // java.lang.Runnable
    public final void run() {
        Restrict restrict = this.restrict;

        AppDatabase.getInstance().restrictDao().insertAll(restrict);
    }

    public RestrictInsertTask(Restrict restrict) {
        this.restrict = restrict;
    }
}
