/*
 * Consumer that prepares the previous button it receives. It disables the ImageView and attaches
 * an FmPreviousClick for the fragment, so the button stays disabled until other code enables it.
 */
package app.fm.ui;

import android.widget.ImageView;

import cn.seltador.ease.ui.fm.FmFragment;

import java.util.function.Consumer;

public final class FmViewBinder implements Consumer {
    public final FmFragment fragment;

    public FmViewBinder(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final ImageView previousButton = (ImageView) o;
        previousButton.setEnabled(false);
        previousButton.setOnClickListener(new FmPreviousClick(fragment));
    }
}
