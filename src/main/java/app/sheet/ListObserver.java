package app.sheet;

import cn.seltador.ease.ui.wallpaper.WallPaperPickFragment;

import m.p.q_2;

public final class ListObserver implements q_2 {
    public final WallPaperPickFragment fragment;

    public ListObserver(WallPaperPickFragment fragment) {
        this.fragment = fragment;
    }

    public final void a(final Object obj) {
        WallPaperPickFragment wallPaperPickFragment = this.fragment;
        // The emitted value is ignored; the holder is refreshed from the state view model instead.
        wallPaperPickFragment.stateHolder.state = wallPaperPickFragment.stateViewModel.getState();
    }
}
