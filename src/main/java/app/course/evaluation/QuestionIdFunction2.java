/*
 * Function mapping an evaluation Question to its id; it holds no state, so one shared INSTANCE
 * serves every caller.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.ui.course.EvaluationChoiceFragment;

import java.util.function.Function;

public final class QuestionIdFunction2 implements Function {
    public static final QuestionIdFunction2 INSTANCE = new QuestionIdFunction2();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        EvaluationContent.Question question = (EvaluationContent.Question) obj;
        int i = EvaluationChoiceFragment.DEFAULT_FLAG;
        // A null question throws NullPointerException here.
        return question.id;
    }
}
