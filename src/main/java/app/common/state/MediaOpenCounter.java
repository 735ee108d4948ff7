/*
 * Hands out the stored "mediaOpenTimes" count, then writes that count plus one back under the same
 * key.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;

/**
 * 记录媒体打开次数
 */
public final class MediaOpenCounter implements m_2<Integer> {
     public final ActivityAdManager activityManager;

    public MediaOpenCounter(ActivityAdManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public final void a(k<Integer> k) {
        Integer i = c$i.e0(PreferenceStore.getInstance().contextWrapper, "mediaOpenTimes", 0);
        k.b(i);
        // The key is read again for the write, so the count handed to k.b is the one before the
        // increment: 0 goes out, 1 is written.
        int now = c$i.e0(PreferenceStore.getInstance().contextWrapper, "mediaOpenTimes", 0);
        c$i.R0(PreferenceStore.getInstance().contextWrapper, "mediaOpenTimes", now + 1);
    }

}
