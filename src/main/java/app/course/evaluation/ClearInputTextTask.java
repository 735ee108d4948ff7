/*
 * Runnable that empties the fragment's hour input by setting its text to null, so it can be posted
 * to run later.
 */
package app.course.evaluation;

import cn.seltador.ease.ui.course.EvaluationDurationFragment;

public final class ClearInputTextTask implements Runnable {

    public final EvaluationDurationFragment fragment;

    public ClearInputTextTask(EvaluationDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.hourInput.setText(null);
    }
}
