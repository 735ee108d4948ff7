/*
 * Consumer that writes the captured string into an answer's voice field and republishes the answer
 * on the view model's answers LiveData so observers see the change.
 */
package app.onboard.question;

import java.util.function.Consumer;

import java.util.Objects;

public final class AnswerCategoryConsumer implements Consumer {
    public final QuestionnaireViewModel viewModel;
    public final String value;

    public AnswerCategoryConsumer(QuestionnaireViewModel questionnaireViewModel, String str) {
        this.viewModel = questionnaireViewModel;
        this.value = str;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        QuestionnaireViewModel questionnaireViewModel = this.viewModel;
        String str = this.value;
        QuestionnaireViewModel.QuestionnaireAnswer questionnaireAnswer = (QuestionnaireViewModel.QuestionnaireAnswer) obj;
        Objects.requireNonNull(questionnaireViewModel);
        // The answer is changed in place before setValue, which LiveData requires to be called on
        // the main thread.
        questionnaireAnswer.voice = str;
        questionnaireViewModel.answers.setValue(questionnaireAnswer);
    }
}
