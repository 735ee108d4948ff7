/*
 * Calls FmSetStyleFragment.updatePlaybackUi on every change it observes, ignoring the value
 * itself.
 */
package app.fm.ui;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import androidx.lifecycle.Observer;

public final class SetStyleProfileObserver implements Observer {
    public final FmSetStyleFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        this.fragment.updatePlaybackUi();
    }

    public SetStyleProfileObserver(FmSetStyleFragment fmSetStyleFragment) {
        this.fragment = fmSetStyleFragment;
    }
}
