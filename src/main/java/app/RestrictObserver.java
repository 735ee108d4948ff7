package app;

import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.storage.dao.Restrict;

/**
 * Forwards every restriction change, null included, to the activity; the value itself is unused.
 */
public final class RestrictObserver implements m.p.q_2 {
    public final FullscreenActivity activity;

    public RestrictObserver(FullscreenActivity fullscreenActivity) {
        this.activity = fullscreenActivity;
    }

    @Override
    public final void a(Object obj) {
        FullscreenActivity fullscreenActivity = this.activity;
        Restrict restrict = (Restrict) obj;
        fullscreenActivity.onRestrictChanged();
    }
}
