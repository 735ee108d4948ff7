/*
 * Calls FmStyleFragment.refreshPlayerUi on every change it observes, whatever the new value is.
 */
package app.fm.ui;

import cn.seltador.ease.ui.fm.FmStyleFragment;
import androidx.lifecycle.Observer;

public final class StyleVipObserver implements Observer {
    public final FmStyleFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        this.fragment.refreshPlayerUi();
    }

    public StyleVipObserver(FmStyleFragment fmStyleFragment) {
        this.fragment = fmStyleFragment;
    }
}
