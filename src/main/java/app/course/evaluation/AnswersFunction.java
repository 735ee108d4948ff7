/*
 * Maps a question to the answer list the choice adapter displays, for use inside Optional.map.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;

import java.util.function.Function;

import java.util.List;

public final class AnswersFunction implements Function<EvaluationContent.Question, List<?>> {

    public final ChoiceAdapter adapter;

    public AnswersFunction(ChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final List<?> apply(EvaluationContent.Question question) {
        // Reads the adapter's own question rather than the argument; in ChoiceAdapter.getItemCount
        // the argument is that same question, so both agree.
        ChoiceAdapter adapter = this.adapter;
        return adapter.question.answers;
    }
}
