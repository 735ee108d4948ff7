/*
 * Runnable that makes the fragment's loading view visible; unlike EvaluationResultObserver it does
 * not check loadingView for null.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.BaseEvaluationFragment;

public final class ProgressShowTask implements Runnable {

    public final BaseEvaluationFragment fragment;

    public ProgressShowTask(BaseEvaluationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadingView.setVisibility(View.VISIBLE);
    }
}
