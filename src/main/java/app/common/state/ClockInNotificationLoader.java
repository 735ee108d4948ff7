/*
 * When subscribed, passes the preference context, the key userOpenClockInNotificationKey and true
 * to c$i.K, and hands the returned Boolean to the emitter's b.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public class ClockInNotificationLoader implements m_2<Boolean> {
    public ClockInNotificationLoader(SettingStore owner) {
    }

    @Override
    public void a(k<Boolean> emitter) throws Exception {
        Boolean enabled = c$i.K(PreferenceStore.getInstance().contextWrapper, "userOpenClockInNotificationKey", true);
        ((a.a_2) emitter).b(enabled);
    }
}
