/*
 * Consumer that sets the sound seek bar from a received Float progress, scaled by
 * AppHelpers.absScale with 180 and cast to int. SetStyleVipStateObserver calls it through
 * Optional, so there it only gets non-null values.
 */
package app.fm.ui;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import java.util.function.Consumer;

import app.util.AppHelpers;

public final class SetStyleProgressConsumer implements Consumer {
    public final FmSetStyleFragment fragment;

    public SetStyleProgressConsumer(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final Float progress = (Float) o;
        fragment.soundSeekBar.setProgress((int) AppHelpers.absScale(progress, 180.0F));
    }
}
