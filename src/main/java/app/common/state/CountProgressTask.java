/*
 * When subscribed, counts the play completions found since the flow's join date and passes a
 * Flow.CountProgress to the emitter, built from that count, the flow content's safe days and the
 * constructor's days.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.storage.dao.PlayComplete;

import java.util.Date;
import java.util.List;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class CountProgressTask implements m_2 {
    public final Flow flow;
    public final int days;

    @Override
    public final void a(k emitter) {
        Flow flow = this.flow;
        int i = this.days;
        Date date = flow.joinDate;
        // A null result from the DAO counts as zero completions.
        List<PlayComplete> completes = AppDatabase.getInstance().playCompleteDao().findCompletesSince(date);
        ((a.a_2) emitter).b(new Flow.CountProgress(completes != null ? completes.size() : 0, flow.flowContent.getSafeDays(), i));
    }

    public CountProgressTask(Flow flow, int i) {
        this.flow = flow;
        this.days = i;
    }
}
