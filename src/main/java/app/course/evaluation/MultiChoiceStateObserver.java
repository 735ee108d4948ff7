/*
 * Observer that hands each new answer set to the choice adapter and rebinds every row; a null set
 * is stored as is.
 */
package app.course.evaluation;

import androidx.lifecycle.Observer;

public final class MultiChoiceStateObserver implements Observer {

    public final EvaluationChoiceAdapter presenter;

    public MultiChoiceStateObserver(EvaluationChoiceAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(final Object values) {
        this.presenter.answerSet = (AnswerStateViewModel.AnswerSet) values;
        this.presenter.notifyDataSetChanged();
    }
}
