package app.fm.ui;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

/**
 * Any profile change redraws the playback UI; the emitted value is ignored.
 */
public final class SetStyleProfileObserver implements m.p.q_2 {
    public final FmSetStyleFragment fragment;

    @Override
    public final void a(Object obj) {
        this.fragment.updatePlaybackUi();
    }

    public SetStyleProfileObserver(FmSetStyleFragment fmSetStyleFragment) {
        this.fragment = fmSetStyleFragment;
    }
}
