/*
 * Shows loading, then submits the picked time as the answer for the view model's selected
 * evaluation and the fragment's current question; with no question the question id sent is 0.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationTimePickerFragment;

import java.util.Optional;

public final class EvaluationSubmitClickListener implements View.OnClickListener {
    public final EvaluationTimePickerFragment fragment;

    public EvaluationSubmitClickListener(EvaluationTimePickerFragment evaluationTimePickerFragment) {
        this.fragment = evaluationTimePickerFragment;
    }

    @Override
    public final void onClick(View view) {
        EvaluationTimePickerFragment fragment = this.fragment;
        fragment.showLoading();
        fragment.answerViewModel.submit(fragment.viewModel.getSelectedId(),
                (Long) Optional.ofNullable(fragment.question).map(QuestionIdFunction.INSTANCE).orElse(0L),
                String.format("%s:%s", fragment.hourPicker.getCurrentItem(), fragment.minutePicker.getCurrentItem()));
    }
}
