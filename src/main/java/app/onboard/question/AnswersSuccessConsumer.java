package app.onboard.question;

import app.log.Logger;

import cn.seltador.ease.domain.model.Response;

/**
 * Logs only successful responses, and failures are silently ignored.
 */
public final class AnswersSuccessConsumer implements s.a.r.c {
    public static final AnswersSuccessConsumer INSTANCE = new AnswersSuccessConsumer();

    @Override
    public final void accept(Object obj) {
        if (((Response) obj).isSuccess()) {
            Logger.log("answers success");
        }
    }
}
