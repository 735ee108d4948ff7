/*
 * Stores a melody volume factor in the preference store, then emits true whether or not the factor
 * was stored.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;

public final class MelodyVolumeEmitter implements m_2<Boolean> {

    public final float volume;

    public MelodyVolumeEmitter(float volume) {
        this.volume = volume;
    }

    @Override
    public final void a(k<Boolean> emitter) throws Exception {
        float o = this.volume;
        PreferenceStore store = PreferenceStore.getInstance();
        // Only factors whose magnitude lies within [0, 1] are stored
        if (Math.abs(o) >= 0.0F && Math.abs(o) <= 1.0F) {
            c$i.R0(store.preferences, "melodyVolumeFactorKey", o);
        }
        // True is passed on even for a skipped value, so downstream cannot tell whether the factor
        // was saved.
        emitter.b(true);
    }
}
