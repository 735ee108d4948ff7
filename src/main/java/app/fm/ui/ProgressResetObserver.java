package app.fm.ui;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

/**
 * Clears the remembered playback position on any emitted value, whatever the value is.
 */
public final class ProgressResetObserver implements m.p.q_2 {
    public final FmSetStyleFragment fragment;

    @Override
    public final void a(Object obj) {
        FmSetStyleFragment fmSetStyleFragment = this.fragment;
        fmSetStyleFragment.viewModel.position = null;
    }

    public ProgressResetObserver(FmSetStyleFragment fmSetStyleFragment) {
        this.fragment = fmSetStyleFragment;
    }
}
