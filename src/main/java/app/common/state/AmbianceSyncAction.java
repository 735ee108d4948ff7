/*
 * Picks the ambiance to emit from the stored Setting. With a setting, it looks up its ambiance,
 * resubmits the home cover when that ambiance does not fit the current time, and emits the
 * ambiance's current variant. With no setting, it emits the default ambiance only when
 * useDefaultWhenMissing is set; otherwise nothing is emitted.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.storage.dao.Setting;

import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class AmbianceSyncAction implements m_2 {
    public final SettingStore settingStore;
    public final boolean useDefaultWhenMissing;

    @Override
    public final void a(k emitter) {
        final SettingStore store = this.settingStore;
        final boolean useDefault = this.useDefaultWhenMissing;
        final Setting setting = store.setting.d();
        if (setting != null) {
            // 氛围过期, 切换封面
            final Ambiance parentAmbiance = AmbianceRepository.getInstance().findAmbiance(setting.getAmbianceId());
            if (!parentAmbiance.fitCurrentTime()) {
                // The cover index is the current variant's id narrowed to int.
                store.submitHomeCover((int) parentAmbiance.getNowAmbiance().id);
            }
            // 以氛围场景模型, 更新模型
            final Ambiance validAmbiance = parentAmbiance.getNowAmbiance();
            ((a.a_2) emitter).b(validAmbiance);
        } else if (useDefault) {
            // 默认氛围 default ambiance
            final Ambiance defaultAmbiance = AmbiancePlayerViewModel.defaultAmbiance();
            ((a.a_2) emitter).b(defaultAmbiance);
        }
    }

    public AmbianceSyncAction(SettingStore settingStore, boolean useDefaultWhenMissing) {
        this.settingStore = settingStore;
        this.useDefaultWhenMissing = useDefaultWhenMissing;
    }
}
