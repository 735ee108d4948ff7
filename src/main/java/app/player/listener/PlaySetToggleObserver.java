package app.player.listener;

import cn.seltador.ease.ui.player.PlaySetFragment;

import m.p.q_2;

public final class PlaySetToggleObserver implements q_2<Boolean> {

    public final PlaySetFragment fragment;

    public PlaySetToggleObserver(PlaySetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Refreshes options on any non-null value, true or false alike.
     */
    @Override public void a(Boolean bool) {
        if (bool != null) {
            this.fragment.optionsAdapter.refresh();
        }
    }
}
