/*
 * Stateless function returning a question's id, suited to Optional.map so a null question leaves
 * the caller's fallback in place.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;

import java.util.function.Function;

public final class MultiChoiceQuestionIdFunction implements Function<EvaluationContent.Question, Long> {

    public static final MultiChoiceQuestionIdFunction INSTANCE = new MultiChoiceQuestionIdFunction();

    @Override
    public final Long apply(EvaluationContent.Question question) {
        return question.id;
    }
}
