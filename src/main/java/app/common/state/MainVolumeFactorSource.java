/*
 * Hands the emitter the Float that c$i.Z returns for PreferenceStore's contextWrapper, the key
 * "mainVolumeQualityFactorKey" and 1.0F. The class has no fields except INSTANCE, so one shared
 * instance is enough.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class MainVolumeFactorSource implements m_2 {
    public static final MainVolumeFactorSource INSTANCE = new MainVolumeFactorSource();

    public MainVolumeFactorSource() {
    }

    @Override
    public final void a(k emitter) {
        Float it = c$i.Z(PreferenceStore.getInstance().contextWrapper, "mainVolumeQualityFactorKey", 1.0F);
        ((a.a_2) emitter).b(it);
    }
}
