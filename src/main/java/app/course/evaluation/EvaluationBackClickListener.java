/*
 * A tap acts as a back press on the time picker fragment's activity, so the fragment must still be
 * attached when the click arrives.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationTimePickerFragment;

public final class EvaluationBackClickListener implements View.OnClickListener {
    public final EvaluationTimePickerFragment fragment;

    public EvaluationBackClickListener(EvaluationTimePickerFragment evaluationTimePickerFragment) {
        this.fragment = evaluationTimePickerFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
