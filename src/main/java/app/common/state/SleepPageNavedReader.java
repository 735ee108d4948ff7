/*
 * Reads the "sleepPageNaved" flag through c$i.K, with false as the last argument, and hands the
 * result to k.b.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;

/**
 * 读取用户是否打开过睡眠页面
 */
public final class SleepPageNavedReader implements m_2<Boolean> {
    public static final SleepPageNavedReader instance = new SleepPageNavedReader();

    public SleepPageNavedReader() {}
    @Override
    public final void a(k<Boolean> k) {
        Boolean value = c$i.K(PreferenceStore.getInstance().contextWrapper, "sleepPageNaved", false);
        k.b(value);
    }

}
