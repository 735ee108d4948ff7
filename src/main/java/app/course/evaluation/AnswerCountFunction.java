/*
 * Stateless function that counts the entries held in an answer set's values, shared through one
 * reusable INSTANCE.
 */
package app.course.evaluation;

import java.util.function.Function;

public final class AnswerCountFunction implements Function<AnswerStateViewModel.AnswerSet, Integer> {

    public static final AnswerCountFunction INSTANCE = new AnswerCountFunction();

    @Override
    public final Integer apply(AnswerStateViewModel.AnswerSet answerSet) {
        return answerSet.values.size();
    }
}
