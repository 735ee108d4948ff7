/*
 * Builds the logging key for a questionnaire answer as purpose, underscore, voice.
 */
package app.onboard.question;

import java.util.function.Function;

public final class AnswerKeyFunction implements Function {
    public static final AnswerKeyFunction INSTANCE = new AnswerKeyFunction();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        QuestionnaireViewModel.QuestionnaireAnswer questionnaireAnswer = (QuestionnaireViewModel.QuestionnaireAnswer) obj;
        // Null fields become the text "null", so purpose A with no voice yields "A_null".
        return questionnaireAnswer.purpose + "_" + questionnaireAnswer.voice;
    }
}
