/*
 * Success handler for the question-tag submission in QuestionTagConsumer; it ignores the Response,
 * successful or not, and calls a.e with a fixed text.
 */
package app.login;

import cn.seltador.ease.domain.model.Response;

import e.m.a.a;
import io.reactivex.functions.Consumer;

public class SubmitQuestionSuccessConsumer implements Consumer<Response<?>> {

    public SubmitQuestionSuccessConsumer(QuestionTagConsumer consumer) {

    }

    @Override
    public void accept(Response<?> response) throws Exception {
        a.e("submit question end");
    }
}
