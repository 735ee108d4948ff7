/*
 * Runs when subscribed: takes the owner's current setting through d() and, only when one exists,
 * forwards its ambiance id to the owner's submitHomeCover.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Setting;

import s.a.k;
import s.a.m_2;

public class AmbianceSettingApplier implements m_2<Boolean> {
    public final SettingStore owner;

    public AmbianceSettingApplier(SettingStore settingStore) {
        this.owner = settingStore;
    }

    @Override
    public void a(k<Boolean> emitter) throws Exception {
        Setting value = this.owner.setting.d();
        if (null != value) {
            this.owner.submitHomeCover(value.getAmbianceId());
        }
    }
}
