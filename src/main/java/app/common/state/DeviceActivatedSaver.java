/*
 * Passes the flag given at construction, with PreferenceStore's contextWrapper and the key
 * "deviceActivatedKey", to c$i.R0. It then hands Boolean.TRUE to the emitter whatever the flag's
 * value was.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public class DeviceActivatedSaver implements m_2<Object> {

    public final boolean activated;

    public DeviceActivatedSaver(AppActivation activation, boolean it) {
        this.activated = it;
    }

    @Override
    public void a(k<Object> emitter) throws Exception {
        c$i.R0(PreferenceStore.getInstance().contextWrapper, "deviceActivatedKey", activated);
        ((a.a_2) emitter).b(Boolean.TRUE);
    }
}
