/*
 * When subscribed, passes the constructor's muted value to c$i.R0 under the key
 * userMuteConsultKey, then hands true to the emitter; MuteConsultLoader reads the same key.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public class MuteConsultSaver implements m_2<Boolean> {
    public final boolean muted;

    public MuteConsultSaver(SettingStore owner, boolean muted) {
        this.muted = muted;
    }

    @Override
    public void a(k<Boolean> emitter) throws Exception {
        c$i.R0(PreferenceStore.getInstance().contextWrapper, "userMuteConsultKey", muted);
        ((a.a_2) emitter).b(true);
    }
}
