/*
 * RxJava consumer, shared through one static instance, that writes a fixed log line when a
 * Response reports success and ignores failures.
 */
package app.onboard.question;

import app.log.Logger;

import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public final class AnswersSuccessConsumer implements Consumer {
    public static final AnswersSuccessConsumer INSTANCE = new AnswersSuccessConsumer();

    @Override
    public final void accept(Object obj) {
        // Any value that is not a Response throws ClassCastException here.
        if (((Response) obj).isSuccess()) {
            Logger.log("answers success");
        }
    }
}
