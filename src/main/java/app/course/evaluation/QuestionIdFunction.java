/*
 * Maps a question to its id through one shared instance; the submit click uses it inside Optional,
 * so a missing question becomes 0 there.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;

import java.util.function.Function;

public final class QuestionIdFunction implements Function {
    public static final QuestionIdFunction INSTANCE = new QuestionIdFunction();

    @Override
    public final Object apply(Object obj) {
        EvaluationContent.Question question = (EvaluationContent.Question) obj;
        return question.id;
    }
}
