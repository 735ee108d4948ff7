/*
 * Records one answer into an answer set and hands the set back to the owning view model. A new
 * instance is built per click with the index and text to store, then run on the current set.
 */
package app.course.evaluation;

import java.util.function.Consumer;

public final class AnswerSaveConsumer implements Consumer<AnswerStateViewModel.AnswerSet> {

    public final AnswerStateViewModel viewModel;
    public final int index;
    public final String value;

    public AnswerSaveConsumer(AnswerStateViewModel viewModel, int index, String value) {
        this.viewModel = viewModel;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void accept(AnswerStateViewModel.AnswerSet answerSet) {
        AnswerStateViewModel viewModel = this.viewModel;
        int index = this.index;
        String value = this.value;

        answerSet.values.put(index, value);
        // The same set object is passed on after the put, so it carries the new entry.
        viewModel.answers.l(answerSet);
    }
}
