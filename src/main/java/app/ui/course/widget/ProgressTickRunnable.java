/*
 * Refreshes the play/pause progress button, then posts the button's updateRunnable to run 500 ms
 * later.
 */
package app.ui.course.widget;

import cn.seltador.ease.widget.PlayPauseProgressButton;

public class ProgressTickRunnable implements Runnable {
    public final PlayPauseProgressButton button;

    public ProgressTickRunnable(PlayPauseProgressButton view) {
        this.button = view;
    }

    @Override
    public void run() {
        this.button.refresh();
        button.postDelayed(button.updateRunnable, 500);
    }
}
