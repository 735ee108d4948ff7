/*
 * Emits the wake-up time stored as text under userWakeUpAlarmKey, parsed with LocalTime.parse. For
 * an unset or empty value, or one that fails to parse, a new Exception goes to the emitter instead
 * of a time. Parse failures are only printed, and the SettingStore argument is not kept.
 */
package app.common.state;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.PrefsWriter;

import java.time.LocalTime;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public class WakeUpTimeLoader implements m_2<LocalTime> {
    public WakeUpTimeLoader(SettingStore settingStore) {
    }

    @Override
    public void a(k<LocalTime> emitter) throws Exception {
        Context context = PreferenceStore.getInstance().context;
        LocalTime localTime = null;
        String localTimeStr = PrefsWriter.getString(context, "userWakeUpAlarmKey", null);
        if (!TextUtils.isEmpty(localTimeStr)) {
            try {
                localTime = LocalTime.parse(localTimeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (localTime != null) {
            ((a.a_2) emitter).b(localTime);
        } else {
            ((a.a_2) emitter).a(new Exception());
        }
    }
}
