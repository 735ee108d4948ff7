/*
 * Hands the emitter true when the ahaRecord DAO finds no record for today's date, and false when
 * it finds one. The check is the same lookup by LocalDate.now().
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;

import java.time.LocalDate;

import java.util.Objects;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class AhaRecordAbsenceCheck implements m_2 {
    public final AhaSignalState store;

    public AhaRecordAbsenceCheck(AhaSignalState appAhaSignalState$Companion) {
        this.store = appAhaSignalState$Companion;
    }

    @Override
    public final void a(k emitter) {
        // A null store throws NullPointerException here, before any database work.
        Objects.requireNonNull(store);

        LocalDate today = LocalDate.now();
        AppDatabase db = AppDatabase.getInstance();
        // Only a null result from findByDate counts as absent, so any record found for today gives
        // false.
        boolean absent = (db.ahaRecordDao().findByDate(today)) == null;
        ((a.a_2) emitter).b(absent);
    }
}
