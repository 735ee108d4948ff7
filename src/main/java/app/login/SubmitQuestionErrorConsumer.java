/*
 * Error handler for the question-tag submission in QuestionTagConsumer; it ignores the Throwable
 * and calls a.i with a fixed text.
 */
package app.login;

import e.m.a.a;
import io.reactivex.functions.Consumer;

public class SubmitQuestionErrorConsumer implements Consumer<Throwable> {

    public SubmitQuestionErrorConsumer(QuestionTagConsumer consumer) {

    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        a.i("submit question error");
    }
}
