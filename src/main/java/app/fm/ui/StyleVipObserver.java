package app.fm.ui;

import cn.seltador.ease.ui.fm.FmStyleFragment;

/**
 * Refreshes the player UI on any VIP state change, whatever the value.
 */
public final class StyleVipObserver implements m.p.q_2 {
    public final FmStyleFragment fragment;

    @Override
    public final void a(Object obj) {
        this.fragment.refreshPlayerUi();
    }

    public StyleVipObserver(FmStyleFragment fmStyleFragment) {
        this.fragment = fmStyleFragment;
    }
}
