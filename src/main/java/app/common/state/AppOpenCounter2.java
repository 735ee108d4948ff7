/*
 * Emits the app-open count stored before this call, then writes that count plus one back under
 * appOpenTimes, so a first call emits 0 and leaves 1 stored. While the count is still zero, the
 * preference store's getAppActivateTime is called before the emit.
 */
package app.common.state;

import app.prefs.PrefsWriter;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class AppOpenCounter2 implements m_2 {
    public final UserFlagRepository source;

    @Override
    public final void a(k emitter) {
        int openTimes = PrefsWriter.getInt(PreferenceStore.getInstance().context, "appOpenTimes", 0);
        if (openTimes == 0) {
            PreferenceStore.getInstance().getAppActivateTime();
        }

        Integer valueOf = openTimes;
        ((a.a_2) emitter).b(valueOf);

        int openTimesCurrentOpen = PrefsWriter.getInt(PreferenceStore.getInstance().context, "appOpenTimes", 0);
        PrefsWriter.putInt(PreferenceStore.getInstance().context, "appOpenTimes", openTimesCurrentOpen + 1);
    }

    public AppOpenCounter2(UserFlagRepository userFlagRepository) {
        this.source = userFlagRepository;
    }
}
