/*
 * Submit handler for multi-choice questions: it reaches the fragment through the adapter's
 * listener and sends the evaluation id, question id and chosen answers to the answer view model.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationMultiChoiceFragment;

import java.util.Optional;

public final class MultiChoiceSubmitClickListener implements View.OnClickListener {
    public final EvaluationChoiceAdapter adapter;

    public MultiChoiceSubmitClickListener(EvaluationChoiceAdapter evaluationChoiceAdapter) {
        this.adapter = evaluationChoiceAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EvaluationChoiceAdapter.OnChoiceListener onChoiceListener = this.adapter.listener;
        // No listener means no submit; a listener that is not an EvaluationMultiChoiceFragment
        // fails the cast with ClassCastException.
        if (onChoiceListener != null) {
            EvaluationMultiChoiceFragment evaluationMultiChoiceFragment = (EvaluationMultiChoiceFragment) onChoiceListener;
            evaluationMultiChoiceFragment.hideLoadingLater();
            // Missing values fall back: question id 0 when there is no question, and an empty
            // string when answerSet holds no value; otherwise the set's toString is sent.
            evaluationMultiChoiceFragment.answerViewModel.submitAnswer(evaluationMultiChoiceFragment.viewModel.getEvaluationId(), (Long) Optional.ofNullable(evaluationMultiChoiceFragment.question).map(MultiChoiceQuestionIdFunction.INSTANCE).orElse(0L), (String) Optional.ofNullable((AnswerStateViewModel.AnswerSet) evaluationMultiChoiceFragment.answerViewModel.answerSet.d()).map(AnswerStateViewModel.AnswerSet::toString).orElse(""));
        }
    }
}
