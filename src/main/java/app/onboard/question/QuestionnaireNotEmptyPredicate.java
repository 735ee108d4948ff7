/*
 * Stateless predicate, shared through INSTANCE, that passes a Questionnaire only when its
 * isEmpty() returns false.
 */
package app.onboard.question;

import cn.seltador.ease.domain.model.Questionnaire;

import java.util.function.Predicate;

public final class QuestionnaireNotEmptyPredicate implements Predicate {
    public static final QuestionnaireNotEmptyPredicate INSTANCE = new QuestionnaireNotEmptyPredicate();

    @Override
    public final boolean test(Object obj) {
        // Values that are not Questionnaire instances throw ClassCastException.
        return !((Questionnaire) obj).isEmpty();
    }
}
