/*
 * Emits the stored sleep-alarm switch from the userOpenSleepAlarmKey preference, or false when it
 * is unset. The SettingStore constructor argument is not kept.
 */
package app.common.state;

import app.prefs.PrefsWriter;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public class SleepAlarmSwitchLoader implements m_2<Boolean> {
    public SleepAlarmSwitchLoader(SettingStore settingStore) {
    }

    @Override
    public void a(k<Boolean> emitter) throws Exception {
        Boolean sleepAlarmSwitch = PrefsWriter.getBoolean(PreferenceStore.getInstance().context, "userOpenSleepAlarmKey", false);
        ((a.a_2) emitter).b(sleepAlarmSwitch);
    }
}
