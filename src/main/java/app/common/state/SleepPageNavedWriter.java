/*
 * Writes the flag given at construction under "sleepPageNaved" through c$i.R0, the key
 * SleepPageNavedReader reads.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;

/**
 * 用户是否打开过睡眠页面
 */
public final class SleepPageNavedWriter implements m_2<Boolean> {
    public final boolean sleepPageNaved;

    public SleepPageNavedWriter(boolean sleepPageNaved) {
        this.sleepPageNaved = sleepPageNaved;
    }

    @Override
    public final void a(k<Boolean> k) {
        c$i.R0(PreferenceStore.getInstance().contextWrapper, "sleepPageNaved", this.sleepPageNaved);
    }
}
