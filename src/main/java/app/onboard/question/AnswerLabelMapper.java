/*
 * Turns a questionnaire answer into one log label, joining purpose, voice and symptoms with
 * underscores, through one shared stateless instance.
 */
package app.onboard.question;

import java.util.function.Function;

/**
 * Builds the log label of an answer: purpose, voice and the chosen symptoms, for example
 * "betterSleep_femaleVoice_[入睡困难, 容易醒]".
 */
public final class AnswerLabelMapper implements Function<QuestionnaireViewModel.QuestionnaireAnswer, String> {
    public static final AnswerLabelMapper INSTANCE = new AnswerLabelMapper();

    @Override // java.util.function.Function
    public final String apply(QuestionnaireViewModel.QuestionnaireAnswer questionnaireAnswer) {
        // Built by string concatenation, so a null field prints as "null" instead of failing, and
        // symptoms appear in their own toString form.
        return questionnaireAnswer.purpose + "_" + questionnaireAnswer.voice + "_" + questionnaireAnswer.symptoms;
    }
}
