/*
 * Submit handler for the duration question: it hides the keyboard for both inputs, calls
 * hideLoadingLater, then submits the typed hours and minutes as one answer for the current
 * evaluation.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationDurationFragment;
import cn.seltador.ease.ui.login.PhoneInputFragment;

import java.util.Optional;

public final class DurationSubmitClickListener implements View.OnClickListener {

    public final EvaluationDurationFragment fragment;

    public DurationSubmitClickListener(EvaluationDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EvaluationDurationFragment fragment = this.fragment;
        PhoneInputFragment.hideKeyboard(fragment.hourInput);
        PhoneInputFragment.hideKeyboard(fragment.minuteInput);
        fragment.hideLoadingLater();
        // The answer text is "hours:minutes" from the raw inputs, e.g. hour "1" and minute "30"
        // give "1:30"; empty fields give ":". The question id is 0L when the fragment has no
        // question.
        fragment.submitViewModel.submitAnswer(
                fragment.viewModel.getEvaluationId(),
                (Long) Optional.ofNullable(fragment.question).map(DurationQuestionIdFunction.INSTANCE).orElse(0L),
                String.format("%s:%s", fragment.hourInput.getText(), fragment.minuteInput.getText())
        );
    }
}
