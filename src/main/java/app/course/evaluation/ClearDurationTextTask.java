/*
 * Runnable that empties the fragment's minute input by setting its text to null; as a Runnable it
 * can be posted to run later.
 */
package app.course.evaluation;

import cn.seltador.ease.ui.course.EvaluationDurationFragment;

public final class ClearDurationTextTask implements Runnable {

    public final EvaluationDurationFragment fragment;

    public ClearDurationTextTask(EvaluationDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EvaluationDurationFragment fragment = this.fragment;
        fragment.minuteInput.setText(null);
    }
}
