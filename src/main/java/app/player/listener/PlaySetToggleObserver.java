/*
 * Refreshes the play-set options list whenever the observed flag changes to a non-null value; true
 * and false are treated the same.
 */
package app.player.listener;

import cn.seltador.ease.ui.player.PlaySetFragment;
import androidx.lifecycle.Observer;

public final class PlaySetToggleObserver implements Observer<Boolean> {

    public final PlaySetFragment fragment;

    public PlaySetToggleObserver(PlaySetFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(Boolean bool) {
        if (bool != null) {
            this.fragment.optionsAdapter.refresh();
        }
    }
}
