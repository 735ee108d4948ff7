/*
 * Stateless singleton whose a method submits the default ambiance's id, narrowed to int, to
 * SettingStore as the home cover. It makes no use of the emitter.
 */
package app;

import app.common.state.SettingStore;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;

public final class ViewedAmbianceRecorder implements s.a.m_2 {
    public static final ViewedAmbianceRecorder instance = new ViewedAmbianceRecorder();

    @Override
    public final void a(s.a.k emitter) {
        SettingStore.getInstance().submitHomeCover((int) AmbiancePlayerViewModel.defaultAmbiance().id);
    }
}
