/*
 * Turns the ambiance setting on in memory, then saves a true flag through MuteConsultSaver. Once
 * the flag is true, AvatarLoadObserver hides the avatar container on its next change.
 */
package app.me.ui;

import android.view.View;

import app.common.state.MuteConsultSaver;
import app.common.state.SettingStore;

public final class VipStatusRefreshClickListener implements View.OnClickListener {
    public static final VipStatusRefreshClickListener INSTANCE = new VipStatusRefreshClickListener();

    @Override
    public void onClick(View v) {
        SettingStore store = SettingStore.getInstance();
        store.ambianceEnabled.l(true);
        MuteConsultSaver saver = new MuteConsultSaver(store, true);
        // persists the flag off the main thread
        new s.a.s.e.d.a<>(saver).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).h();
    }
}
