/*
 * Given a View, sets its click listener to a new FmMoreClick for the fragment, replacing any
 * earlier listener.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.ui.fm.FmFragment;

import java.util.function.Consumer;

public final class FmViewClickBinder implements Consumer {
    public final FmFragment fragment;

    @Override
    public final void accept(Object obj) {
        FmFragment fragment = this.fragment;
        View view = (View) obj;
        view.setOnClickListener(new FmMoreClick(fragment));
    }

    public FmViewClickBinder(FmFragment fragment) {
        this.fragment = fragment;
    }
}
