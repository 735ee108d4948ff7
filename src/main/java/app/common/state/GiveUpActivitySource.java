/*
 * Hands the emitter the Boolean that c$i.K returns for PreferenceStore's contextWrapper, the key
 * "userGiveUpActivityKey" and the default false.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public class GiveUpActivitySource implements m_2<Boolean> {

    public GiveUpActivitySource(SettingStore settingStore) {

    }

    @Override
    public void a(k<Boolean> emitter) throws Exception {
        Boolean giveUp = c$i.K(PreferenceStore.getInstance().contextWrapper, "userGiveUpActivityKey", false);
        ((a.a_2) emitter).b(giveUp);
    }
}
