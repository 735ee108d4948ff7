/*
 * Observer that, on each emitted value, hands the cover ImageView to a PreviousButtonEnabler built
 * for the fragment. When cover is null, Optional skips the call and nothing happens.
 */
package app.fm.ui;

import android.widget.ImageView;

import cn.seltador.ease.ui.fm.FmFragment;

import java.util.Optional;
import androidx.lifecycle.Observer;

public final class FmCoverBinder implements Observer {
    public final FmFragment fragment;
    public final ImageView cover;

    public FmCoverBinder(FmFragment fragment, ImageView cover) {
        this.fragment = fragment;
        this.cover = cover;
    }

    @Override
    public final void onChanged(Object o) {
        final Integer index = (Integer) o;
        Optional.ofNullable(cover)
                .ifPresent(new PreviousButtonEnabler(fragment));
    }
}
