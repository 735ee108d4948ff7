/*
 * Applies one selection change to a QuestionnaireAnswer. It adds the captured value to the
 * answer's items list or removes it, then republishes the same answer object through the view
 * model's answer LiveData.
 */
package app.onboard.question;

import java.util.function.Consumer;

public final class SelectionUpdateConsumer implements Consumer {
    public final QuestionnaireViewModel model;
    public final boolean selected;
    public final String value;

    public SelectionUpdateConsumer(QuestionnaireViewModel model, boolean selected, String value) {
        this.model = model;
        this.selected = selected;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        QuestionnaireViewModel model = this.model;
        boolean selected = this.selected;
        String value = this.value;
        QuestionnaireViewModel.QuestionnaireAnswer answer = (QuestionnaireViewModel.QuestionnaireAnswer) obj;
        // Adding a value that is already present publishes nothing
        if (selected) {
            if (answer.items.contains(value)) {
                return;
            }
            answer.items.add(value);
        } else {
            // Removing a value that is absent still republishes the unchanged answer. If the list
            // holds duplicates, remove drops only the first match.
            answer.items.remove(value);
        }
        // setValue must be called on the main thread, so accept must run there too.
        model.answer.setValue(answer);
    }
}
