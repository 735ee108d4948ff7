/*
 * A raw Function over Object: apply casts its argument to QuestionnaireAnswer, throwing
 * ClassCastException for anything else. It then joins the items by their toString, so items x and
 * y give "x,y".
 */
package app.onboard.question;

import android.text.TextUtils;

import java.util.function.Function;

/**
 * Joins the chosen items of an answer with commas for the skip log; none gives "".
 */
public final class AnswerItemsFunction implements Function {
    public static final AnswerItemsFunction INSTANCE = new AnswerItemsFunction();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        QuestionnaireViewModel.QuestionnaireAnswer questionnaireAnswer = (QuestionnaireViewModel.QuestionnaireAnswer) obj;
        return TextUtils.join(",", questionnaireAnswer.items);
    }
}
