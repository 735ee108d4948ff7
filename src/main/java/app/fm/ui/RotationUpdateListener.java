/*
 * Turns each animation frame into a rotation of the fragment's cdView, but only while
 * MusicPlayer's current content id equals the FM view model's getContentId.
 */
package app.fm.ui;

import android.animation.ValueAnimator;

import cn.seltador.ease.ui.fm.FmStyleFragment;

import java.util.Objects;

import app.util2.MusicPlayer;

public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FmStyleFragment fragment;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FmStyleFragment fmStyleFragment = this.fragment;
        Objects.requireNonNull(fmStyleFragment);
        if (MusicPlayer.getCurrentContentId() == fmStyleFragment.fmViewModel.getContentId()) {
            // The animated value must be a Float; any other type throws ClassCastException.
            fmStyleFragment.cdView.setRotation(((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
    }

    public RotationUpdateListener(FmStyleFragment fmStyleFragment) {
        this.fragment = fmStyleFragment;
    }
}
