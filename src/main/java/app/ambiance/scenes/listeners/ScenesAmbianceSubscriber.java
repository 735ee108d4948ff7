/*
 * The ScenesFragment counterpart of BgAmbianceSubscriber. a() submits the kept ambiance as the
 * home cover through SettingStore.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.ui.scenes.ScenesFragment;

import app.common.state.SettingStore;

/**
 * 首页背景设置的提交
 */
public class ScenesAmbianceSubscriber implements s.a.m_2<Boolean> {
    public final Ambiance ambiance;

    public ScenesAmbianceSubscriber(ScenesFragment fragment, Ambiance ambiance) {
        this.ambiance = ambiance;
    }

    @Override
    public void a(s.a.k<Boolean> emitter) throws Exception {
        // The long id is narrowed to int for this call.
        SettingStore.getInstance().submitHomeCover((int) ambiance.id);
    }
}
