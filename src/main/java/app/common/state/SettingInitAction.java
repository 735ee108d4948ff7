/*
 * Creates the user's Setting when none exists yet. It uses the default ambiance's id, narrowed to
 * int, as the home cover. It stamps the current user id and time and saves the result through the
 * shared SettingStore.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.storage.dao.Setting;

import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;

import e.m.a.a;

import java.util.Date;

import s.a.k;
import s.a.m_2;

public final class SettingInitAction implements m_2 {
    public static final SettingInitAction INSTANCE = new SettingInitAction();

    @Override
    public final void a(k emitter) {
        final SettingStore store = SettingStore.getInstance();
        // default ambiance
        final Ambiance ambiance = AmbiancePlayerViewModel.defaultAmbiance();
        final int defaultCover = (int) ambiance.id;
        // The null check and save run while holding the store's monitor, so two runs of this
        // action cannot interleave between them.
        synchronized (store) {
            a.c("setting init cover:" + defaultCover);
            final long userId = UserSession.getInstance().getUid();
            // An existing setting is left untouched; only the log line above runs.
            if (store.setting.d() == null) {
                final Setting setting = new Setting(0L, userId);
                setting.homeCoverIndex = defaultCover;
                setting.userId = userId;
                setting.updateDate = new Date();
                store.saveSetting(setting);
            }
        }
    }
}
