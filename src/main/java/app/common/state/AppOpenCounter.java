/*
 * Hands out this week's app-open count and then stores that count plus one, calling
 * resetWeeklyOpenTimes before both the read and the write.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;

/**
 * 获取本周app打开次数
 */
public final class AppOpenCounter implements m_2<Integer> {
    public static final AppOpenCounter instance = new AppOpenCounter();

    public AppOpenCounter() {}


    @Override
    public final void a(k<Integer> it) {
        PreferenceStore repo = PreferenceStore.getInstance();
        repo.resetWeeklyOpenTimes();
        Integer times = c$i.e0(repo.contextWrapper, "appOpenTimesByWeek", 0);
        // The figure handed out is the one read before the increment: if e0 gives 3, it.b gets 3
        // and R0 is given 4.
        it.b(times);
        PreferenceStore repo2 = PreferenceStore.getInstance();
        repo2.resetWeeklyOpenTimes();
        c$i.R0(repo2.contextWrapper, "appOpenTimesByWeek", times + 1);
    }
}
