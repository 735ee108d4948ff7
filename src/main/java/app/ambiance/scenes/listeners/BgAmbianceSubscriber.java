/*
 * a() stores the given ambiance as the home cover through SettingStore.submitHomeCover. Only the
 * ambiance is kept from the constructor.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.ui.scenes.ScenesBgFragment;

import app.common.state.SettingStore;

/**
 * 首页背景设置的提交
 */
public class BgAmbianceSubscriber implements s.a.m_2<Boolean> {
    public final Ambiance ambiance;

    public BgAmbianceSubscriber(ScenesBgFragment fragment, Ambiance ambiance) {
        this.ambiance = ambiance;
    }

    @Override
    public void a(s.a.k<Boolean> emitter) throws Exception {
        // The long id is narrowed to int, so ids within int range, such as -10000, pass unchanged.
        SettingStore.getInstance().submitHomeCover((int) ambiance.id);
    }
}
