/*
 * Observer that sets fmViewModel.position back to null each time the observed value changes,
 * whatever Integer arrives.
 */
package app.fm.ui;

import cn.seltador.ease.ui.fm.FmFragment;
import androidx.lifecycle.Observer;

public final class FmClearPlayObserver implements Observer {
    public final FmFragment fragment;

    public FmClearPlayObserver(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        final Integer index = (Integer) o;
        fragment.fmViewModel.position = null;
    }
}
