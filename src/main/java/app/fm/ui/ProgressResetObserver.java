/*
 * Clears the FmSetStyleFragment view model's position to null on every change it observes,
 * ignoring the new value.
 */
package app.fm.ui;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import androidx.lifecycle.Observer;

public final class ProgressResetObserver implements Observer {
    public final FmSetStyleFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        FmSetStyleFragment fmSetStyleFragment = this.fragment;
        fmSetStyleFragment.viewModel.position = null;
    }

    public ProgressResetObserver(FmSetStyleFragment fmSetStyleFragment) {
        this.fragment = fmSetStyleFragment;
    }
}
