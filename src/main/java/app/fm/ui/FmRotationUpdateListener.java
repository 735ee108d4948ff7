/*
 * Applies each animated Float value as the rotation of the fragment's cdView, frame by frame.
 */
package app.fm.ui;

import android.animation.ValueAnimator;

import app.util2.MusicPlayer;
import cn.seltador.ease.ui.fm.FmFragment;

public final class FmRotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FmFragment fragment;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FmFragment fragment = this.fragment;
        // Rotate only while the shown item is the one being played
        if (MusicPlayer.getCurrentId() == fragment.fmViewModel.getContentId()) {
            // Frames where the ids differ are skipped, so the view keeps its last angle.
            fragment.cdView.setRotation((Float) valueAnimator.getAnimatedValue());
        }
    }

    public FmRotationUpdateListener(FmFragment fragment) {
        this.fragment = fragment;
    }
}
