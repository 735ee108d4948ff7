/*
 * When subscribed, passes the preference context, the key userMuteConsultKey and false to c$i.K,
 * and hands the returned Boolean to the emitter's b.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public class MuteConsultLoader implements m_2<Boolean> {
    public MuteConsultLoader(SettingStore owner) {}

    @Override
    public void a(k<Boolean> emitter) throws Exception {
        Boolean muted = c$i.K(PreferenceStore.getInstance().contextWrapper, "userMuteConsultKey", false);
        ((a.a_2) emitter).b(muted);
    }
}
