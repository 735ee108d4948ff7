/*
 * Slides one view upward by the anchor's bottom edge, its y plus height, after a 2150 ms delay
 * over one second.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.AhaFragment;

public final class AnimateTranslateRunnable implements Runnable {
    public final View movingView;
    public final View anchorView;

    public AnimateTranslateRunnable(View view, View view2) {
        this.movingView = view;
        this.anchorView = view2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.movingView;
        View view2 = this.anchorView;
        int i = AhaFragment.DEFAULT_INDEX;
        // An anchor at y 200 with height 100 gives translationY -300; both values are read when
        // this runs, so they are zero before layout.
        view.animate().setStartDelay(2150L).translationY(-view2.getY() - view2.getHeight()).setDuration(1000).start();
    }
}
