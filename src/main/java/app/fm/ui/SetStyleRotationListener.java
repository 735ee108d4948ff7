/*
 * Animator update listener that applies each animated Float value as the rotation of the
 * fragment's cdView. It does so only while the player's current content id matches the view
 * model's content id, so other content leaves the view still.
 */
package app.fm.ui;

import android.animation.ValueAnimator;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import app.util2.MusicPlayer;

public final class SetStyleRotationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FmSetStyleFragment fragment;

    public SetStyleRotationListener(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        if (MusicPlayer.getCurrentContentId() == fragment.viewModel.getContentId()) {
            fragment.cdView.setRotation((Float) valueAnimator.getAnimatedValue());
        }
    }
}
