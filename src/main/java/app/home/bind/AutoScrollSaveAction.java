/*
 * Counterpart to AutoScrollLoadSubscribe: it holds the flag given to setAutoScrolled and, when
 * run, hands it with the homeAutoScrolled key and PreferenceStore's prefs to c$i.R0, emitting
 * nothing.
 */
package app.home.bind;

import e.p.c.c$i;

import app.common.state.PreferenceStore;

public final class AutoScrollSaveAction implements s.a.m_2 {
    public final boolean scrolled;

    public AutoScrollSaveAction(boolean scrolled) {
        this.scrolled = scrolled;
    }

    @Override
    public final void a(s.a.k emitter) {
        boolean scrolled = this.scrolled;
        c$i.R0(PreferenceStore.getInstance().prefs, "homeAutoScrolled", scrolled);
    }
}
