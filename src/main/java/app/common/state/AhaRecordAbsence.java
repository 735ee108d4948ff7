/*
 * Reports whether the database has no aha record for today. Method a looks up today's date with
 * LocalDate.now() and hands true to the emitter when findByDate returns null, and false otherwise.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;

import java.time.LocalDate;

import java.util.Objects;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class AhaRecordAbsence implements m_2 {
    public final AhaSignalState store;

    public AhaRecordAbsence(AhaSignalState appAhaSignalState$Companion) {
        this.store = appAhaSignalState$Companion;
    }

    @Override
    public final void a(k emitter) {
        // Throws NullPointerException when the constructor was given null, and it does so before
        // the database is queried.
        Objects.requireNonNull(store);

        LocalDate today = LocalDate.now();
        AppDatabase db = AppDatabase.getInstance();
        // The query runs on the thread that calls a. LocalDate.now() uses the system default time
        // zone, so the meaning of "today" follows the device clock.
        boolean absent = (db.ahaRecordDao().findByDate(today)) == null;
        ((a.a_2) emitter).b(absent);
    }
}
