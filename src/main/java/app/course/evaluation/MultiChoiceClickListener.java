/*
 * Click handler for one multi-choice row: it looks up the row's item, then saves that item's text
 * under the item's index into the fragment's current answer set. Nothing happens when the adapter
 * has no listener or there is no answer set yet.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationMultiChoiceFragment;

import java.util.Optional;

public final class MultiChoiceClickListener implements View.OnClickListener {

    public final EvaluationChoiceAdapter presenter;
    public final int position;

    public MultiChoiceClickListener(EvaluationChoiceAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        EvaluationChoiceAdapter.OnChoiceListener listener;
        if ((listener = this.presenter.listener) != null) {
            int index = this.presenter.items.get(this.position).index;
            String text = this.presenter.items.get(this.position).text;
            // The listener must be an EvaluationMultiChoiceFragment, or this cast throws.
            AnswerStateViewModel answerViewModel = ((EvaluationMultiChoiceFragment) listener).answerViewModel;
            Optional.ofNullable((AnswerStateViewModel.AnswerSet) answerViewModel.answers.d())
                    .ifPresent(new AnswerSaveConsumer(answerViewModel, index, text));
        }
    }
}
