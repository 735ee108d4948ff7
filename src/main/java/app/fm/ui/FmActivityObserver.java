/*
 * Consumer that casts the value it receives to a FragmentActivity and passes the fragment's
 * playbackStatus into the call chain that starts from that activity.
 */
package app.fm.ui;

import androidx.fragment.app.FragmentActivity;

import cn.seltador.ease.ui.fm.FmFragment;

import java.util.function.Consumer;

public final class FmActivityObserver implements Consumer {
    public final FmFragment fragment;

    public FmActivityObserver(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        m.r.a.a.a((FragmentActivity) o)
                .d(fragment.playbackStatus);
    }
}
