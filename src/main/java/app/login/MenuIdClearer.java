/*
 * Source of the menu-id chain built in LoginViewModel.onLoginSuccess: it looks up the current
 * user's Setting row by UserSession's uid through AppDatabase's settingDao.
 */
package app.login;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Setting;

import java.util.Date;

import app.common.state.UserSession;

public class MenuIdClearer implements s.a.m_2<Long> {

    public MenuIdClearer(LoginViewModel loginViewModel) {
    }

    // Emits the stored menu id (0 when there is no setting) and resets it
    @Override
    public void a(s.a.k<Long> emitter) throws Exception {
        Setting setting = AppDatabase.getInstance().settingDao()
                    .findDataByUserId(
                            UserSession.getInstance().getUid()
                    );
        if(setting == null) {
            emitter.b(0L);
            return;
        }
        Long id = setting.menuId;
        // The row is written with menuId 0 before the old id is emitted, so a later login finds 0;
        // if update throws, nothing is emitted.
        setting.menuId = 0L;
        setting.updateDate = new Date();
        AppDatabase.getInstance().settingDao().update(setting);
        emitter.b(id);
    }

}
