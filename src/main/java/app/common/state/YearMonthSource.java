/*
 * Hands the emitter the YearMonth given at construction, so every call to a yields the same month.
 */
package app.common.state;

import java.time.YearMonth;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class YearMonthSource implements m_2 {
    public final YearMonth month;

    public YearMonthSource(YearMonth yearMonth) {
        this.month = yearMonth;
    }

    @Override
    public final void a(k emitter) {
        ((a.a_2) emitter).b(month);
    }
}
