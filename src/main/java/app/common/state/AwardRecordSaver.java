/*
 * Consumer that stores one award record: it appends the record to the repository holder's
 * in-memory awardList, updates it through the database's award record DAO, then passes true to the
 * captured emitter's b.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.AwardRecord;

import java.util.function.Consumer;

import s.a.k;
import s.a.s.e.d.a;

public final class AwardRecordSaver implements java.util.function.Consumer {
    public final AwardCheckEmitter repository;
    public final k callback;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        AwardCheckEmitter awardCheckEmitter = this.repository;
        k emitter = this.callback;
        AwardRecord awardRecord = (AwardRecord) obj;
        // The record is added to memory before the database write, so the list holds it even if
        // update throws.
        awardCheckEmitter.holder.awardList.add(awardRecord);
        AppDatabase.getInstance().awardRecordDao().update(awardRecord);
        ((a.a_2) emitter).b(true);
    }

    public AwardRecordSaver(AwardCheckEmitter awardCheckEmitter, k emitter) {
        this.repository = awardCheckEmitter;
        this.callback = emitter;
    }
}
