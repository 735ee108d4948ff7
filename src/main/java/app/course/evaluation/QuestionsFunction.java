/*
 * Stateless function returning an evaluation's questions list; in ProgressMaxObserver's
 * Optional.map a null list becomes an empty Optional and the fallback maximum applies.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;

import java.util.function.Function;

import java.util.List;

public final class QuestionsFunction implements Function<EvaluationContent, List<EvaluationContent.Question>> {

    public static final QuestionsFunction INSTANCE = new QuestionsFunction();

    @Override
    public final List<EvaluationContent.Question> apply(EvaluationContent content) {
        return content.questions;
    }
}
