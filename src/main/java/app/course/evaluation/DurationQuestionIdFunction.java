/*
 * Stateless function returning a question's id, used by DurationSubmitClickListener inside
 * Optional.map so a null question yields its 0L fallback.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;

import java.util.function.Function;

public final class DurationQuestionIdFunction implements Function<EvaluationContent.Question, Long> {

    public static final DurationQuestionIdFunction INSTANCE = new DurationQuestionIdFunction();

    @Override
    public final Long apply(EvaluationContent.Question question) {
        return question.id;
    }
}
