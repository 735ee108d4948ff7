/*
 * Receives the FragmentActivity hosting FmStyleFragment and passes it, together with the
 * fragment's playbackStatus, to the m.r.a.a calls.
 */
package app.fm.ui;

import androidx.fragment.app.FragmentActivity;

import cn.seltador.ease.ui.fm.FmStyleFragment;

import java.util.function.Consumer;

import java.util.Objects;

public final class StyleFragmentActivityConsumer implements Consumer {
    public final FmStyleFragment fragment;

    @Override
    public final void accept(Object obj) {
        FmStyleFragment fmStyleFragment = this.fragment;
        FragmentActivity fragmentActivity = (FragmentActivity) obj;
        // Throws NullPointerException before the activity is used if the fragment given to the
        // constructor was null.
        Objects.requireNonNull(fmStyleFragment);
        m.r.a.a.a(fragmentActivity).d(fmStyleFragment.playbackStatus);
    }

    public StyleFragmentActivityConsumer(FmStyleFragment fmStyleFragment) {
        this.fragment = fmStyleFragment;
    }
}
