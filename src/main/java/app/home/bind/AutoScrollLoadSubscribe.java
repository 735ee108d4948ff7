/*
 * Emitter source used by HomeViewModel's constructor: it passes to the emitter the Boolean that
 * c$i.K returns for the homeAutoScrolled key of PreferenceStore's prefs, with false as its third
 * argument.
 */
package app.home.bind;

import e.p.c.c$i;

import app.common.state.PreferenceStore;

import s.a.s.e.d.a;

public final class AutoScrollLoadSubscribe implements s.a.m_2 {
    public static final AutoScrollLoadSubscribe INSTANCE = new AutoScrollLoadSubscribe();

    @Override
    public final void a(s.a.k emitter) {
        Boolean scrolled = c$i.K(PreferenceStore.getInstance().prefs, "homeAutoScrolled", false);
        ((a.a_2) emitter).b(scrolled);
    }
}
