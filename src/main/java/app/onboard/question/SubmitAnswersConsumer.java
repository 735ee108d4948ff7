/*
 * Sends the onboarding questionnaire answers to the server: when purpose or voice is set, the
 * answer is converted to questionnaires, serialized to JSON, posted through the API client, and
 * the reply goes to AnswersSuccessConsumer.
 */
package app.onboard.question;

import android.text.TextUtils;

import app.data.evaluation.ApiClient;
import cn.seltador.ease.domain.model.Questionnaire;

import java.util.function.Consumer;

import java.util.List;

public final class SubmitAnswersConsumer implements Consumer {
    public static final SubmitAnswersConsumer INSTANCE = new SubmitAnswersConsumer();

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        QuestionnaireViewModel.QuestionnaireAnswer questionnaireAnswer = (QuestionnaireViewModel.QuestionnaireAnswer) obj;
        // Nothing is sent only when both fields are empty; then just a log line is written.
        if (TextUtils.isEmpty(questionnaireAnswer.purpose) && TextUtils.isEmpty(questionnaireAnswer.voice)) {
            e.m.a.a.b("none answers");
        } else {
            ApiClient apiClient = ApiClient.of(1);
            List<Questionnaire> list = questionnaireAnswer.toQuestionnaires();
            String json = null;
            e.g.a.c.r_2 mapper = new e.g.a.c.r_2(null, null, null);
            try {
                // The list is wrapped in a QuestionnaireReq before being written as JSON.
                json = mapper.k(new Questionnaire.QuestionnaireReq(list));
            } catch (e.g.a.b.k ex) {
                ex.printStackTrace();
            }
            // fall back to an empty list when serialization fails
            w.j0 body = w.j0.c(json == null ? "[]" : json, w.c0.c("application/json"));
            // The service call's result passes through ApiClient.responseTransformer before it is
            // scheduled.
            s.a.e_2 observable = apiClient.service.submitQuestionnaire(body).b(ApiClient.responseTransformer);
            s.a.i scheduler = s.a.t.a.c_4;
            // Errors are only printed, so a failed submit is neither retried nor shown to the
            // user.
            observable.j(scheduler).g(s.a.o.a.a.a()).l(scheduler).h(AnswersSuccessConsumer.INSTANCE, t -> ((Throwable) t).printStackTrace());
        }
    }
}
