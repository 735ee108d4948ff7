/*
 * Calls FullscreenActivity.onRestrictChanged on every Restrict change. The value is cast but not
 * passed on, so a null value triggers the call as well.
 */
package app;

import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.storage.dao.Restrict;
import androidx.lifecycle.Observer;

public final class RestrictObserver implements Observer {
    public final FullscreenActivity activity;

    public RestrictObserver(FullscreenActivity fullscreenActivity) {
        this.activity = fullscreenActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FullscreenActivity fullscreenActivity = this.activity;
        Restrict restrict = (Restrict) obj;
        fullscreenActivity.onRestrictChanged();
    }
}
