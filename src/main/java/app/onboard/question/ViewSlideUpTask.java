/*
 * Deferred animation that shifts a view up to its parent's top edge and, after 2480 ms, slides it
 * back down over 1200 ms.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.AhaFragment;

public final class ViewSlideUpTask implements Runnable {
    public final View view;

    public ViewSlideUpTask(View view) {
        this.view = view;
    }

    public final void run() {
        View view = this.view;
        int i = AhaFragment.DEFAULT_INDEX;
        // A view at y 300 gets translationY -300.
        view.setTranslationY(-view.getY());

        view.animate().setStartDelay(80 + 2400).translationY(0).setDuration(80 + 1120).start();
    }
}
