package app.course.evaluation;

import m.p.q_2;

/**
 * Keeps the adapter's answer set in step with the observed value and redraws the list.
 */
public final class MultiChoiceStateObserver implements q_2 {

    public final EvaluationChoiceAdapter presenter;

    public MultiChoiceStateObserver(EvaluationChoiceAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(final Object values) {
        // Stores the new answer set before the redraw, so the redraw uses it.
        this.presenter.answerSet = (AnswerStateViewModel.AnswerSet) values;
        this.presenter.notifyDataSetChanged();
    }
}
