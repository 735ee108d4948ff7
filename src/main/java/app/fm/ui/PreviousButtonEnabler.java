/*
 * Enables the given ImageView only when an earlier item exists. currentIndex must be non-null and
 * at least 1, and ListIndexPresentFunction must confirm index minus one on a non-null playlist.
 */
package app.fm.ui;

import android.widget.ImageView;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmFragment;

import java.util.Optional;
import java.util.function.Consumer;

import java.util.List;

public final class PreviousButtonEnabler implements Consumer {
    public final FmFragment fragment;

    @Override
    public final void accept(Object obj) {
        boolean z;
        FmFragment fmFragment = this.fragment;
        ImageView imageView = (ImageView) obj;
        FmViewModel fmViewModel = fmFragment.fmViewModel;
        Integer num = fmViewModel.currentIndex.d();
        // For example, index 0 gives -1 and disables the button, and a null playlist yields FALSE.
        if (num != null && num.intValue() - 1 >= 0 && ((Boolean) Optional.ofNullable((List<VoiceContent>) fmViewModel.playlist.d()).map(new ListIndexPresentFunction(num - 1)).orElse(Boolean.FALSE)).booleanValue()) {
            z = true;
        } else {
            z = false;
        }
        imageView.setEnabled(z);
    }

    public PreviousButtonEnabler(FmFragment fmFragment) {
        this.fragment = fmFragment;
    }
}
