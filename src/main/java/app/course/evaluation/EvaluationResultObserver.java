/*
 * Observer of submission results that clears the loading state and, on success, moves the fragment
 * on to the next question; failures show an error toast and keep the current question. Null
 * results are ignored.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.ui.course.BaseEvaluationFragment;
import androidx.lifecycle.Observer;

public final class EvaluationResultObserver implements Observer {

    public final BaseEvaluationFragment fragment;

    public EvaluationResultObserver(BaseEvaluationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        BaseEvaluationFragment fragment = this.fragment;
        Result result = (Result) o;
        if (result != null) {
            if (fragment.loadingView != null) {
                // Drops every pending callback and message on the handler before hiding the
                // loading view, so no task queued earlier runs after it is hidden.
                fragment.handler.removeCallbacksAndMessages(null);
                fragment.loadingView.setVisibility(View.GONE);
            }
            if (result.isSuccess()) {
                // The index advances here: from index 2 it asks the view model for question 3 and
                // shows it at index 3.
                fragment.showQuestion(fragment.viewModel.getQuestion(fragment.index + 1), fragment.index + 1);
            } else {
                result.showErrorToast(fragment.getContext());
            }
        }
    }
}
