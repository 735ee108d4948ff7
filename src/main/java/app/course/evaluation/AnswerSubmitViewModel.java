/*
 * Posts one answer as a JSON body through ApiClient.getInstance(1) and ends the call chain with a
 * ResponseConsumer and an EvaluationErrorConsumer, both holding this view model. submitResult,
 * result and currentQuestion are one and the same holder.
 */
package app.course.evaluation;

import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;
import cn.seltador.ease.domain.repository.Result;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.lifecycle.ViewModel;

/**
 * Submits evaluation answers.
 */
public class AnswerSubmitViewModel extends ViewModel {
    public m.p.p_2<Result<Integer>> submitResult = new SingleEventLiveData<>();
    // The other names the pages and consumers give submitResult: the page observes it to go on to
    // the next question, the consumers set it.
    public m.p.p_2<Result<Integer>> result = submitResult;
    public m.p.p_2<Result<Integer>> currentQuestion = submitResult;

    public void submit(long courseId,
                       long questionId,
                       String answer) {
        ApiClient client = ApiClient.getInstance(1);
        JSONObject json = new JSONObject();
        // Both keys are literals, so put is not expected to fail; if it did, the error is only
        // printed and the request is still sent.
        try {
            json.put("questionId", questionId);
            json.put("answer", answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For questionId 12 and answer "A|B" the body is {"questionId":12,"answer":"A|B"}.
        w.j0 requestBody = w.j0.c(json.toString(), w.c0.c("application/json"));
        s.a.i scheduler = s.a.t.a.c_4;
        client.api.submitAnswer(courseId, requestBody)
                .b(ApiClient.responseTransformer)
                .j(scheduler)
                .g(s.a.o.a.a.a())
                .l(scheduler)
                .h(new ResponseConsumer(this), new EvaluationErrorConsumer(this));
    }

    /**
     * Its evaluationId goes into submit's courseId parameter.
     */
    public void submitAnswer(long evaluationId, long questionId, String answer) {
        submit(evaluationId, questionId, answer);
    }
}
