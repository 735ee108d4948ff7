/*
 * Shared emitter that reads the stored device OAID from the preference store and passes it to the
 * emitter.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;

public final class DeviceOaidEmitter implements m_2<String> {

    public final static DeviceOaidEmitter instance = new DeviceOaidEmitter();

    @Override
    public final void a(k<String> emitter) throws Exception {
        // Reads the preference under "deviceOaidKey", with "" as the fallback value handed to
        // c$i.r0.
        String oaid = c$i.r0(PreferenceStore.getInstance().preferences, "deviceOaidKey", "");
        emitter.b(oaid);
    }
}
