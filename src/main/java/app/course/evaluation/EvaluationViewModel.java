/*
 * Holds one course evaluation: loadCourse asks for the questions of the course in the course
 * holder and gives the reply to an EvaluationInitConsumer built with this model. Pages read
 * questions by position through getQuestion and the evaluation id through getSelectedId.
 * loadEvaluation and getEvaluationId are the same calls under other names.
 */
package app.course.evaluation;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.repository.Result;

import java.util.Optional;

/**
 * 课程评测数据。
 */
public class EvaluationViewModel extends BaseViewModel {

    public m.p.p_2<CourseContent> course = new m.p.p_2<>();
    public m.p.p_2<EvaluationContent> evaluation = new m.p.p_2<>();
    public m.p.p_2<Long> selectedId = new m.p.p_2<>();
    public m.p.p_2<Result<EvaluationContent.FinishResult>> finishResult = new SingleEventLiveData<>();

    // The pages' other names for the same holders: the test id the init answer gives (answers and
    // the finish go to it), the finish answer, and the evaluation whose question count is the
    // progress bars' maximum.
    public m.p.p_2<Long> evaluationId = selectedId;
    public m.p.p_2<Result<EvaluationContent.FinishResult>> submitResult = finishResult;
    public m.p.p_2<Result<EvaluationContent.FinishResult>> evaluationResult = finishResult;
    public m.p.p_2<EvaluationContent> maxProgress = evaluation;

    public EvaluationViewModel() {
        loadCourse();
    }

    public void loadCourse() {
        CourseContent course = this.course.d();
        // Without a course nothing is requested.
        if (course == null) return;
        s.a.i scheduler = s.a.t.a.c_4;
        ApiClient.getInstance(1).api.fetchEvaluationQuestions(course.id)
                .b(ApiClient.responseTransformer)
                .j(scheduler)
                .g(s.a.o.a.a.a())
                .l(scheduler)
                .h(new EvaluationInitConsumer(this), s.a.s.b.a.c_4);
    }

    public EvaluationContent.Question getQuestion(int index) {
        EvaluationContent content = this.evaluation.d();
        // index must not be negative. A missing evaluation or question list, or an index past the
        // end, gives null, so with 5 questions index 4 is the last and 5 gives null.
        if (content != null && content.questions != null && content.questions.size() > index) {
            return content.questions.get(index);
        }
        return null;
    }

    public long getSelectedId() {
        // No id yet reads as 0.
        return Optional.ofNullable(selectedId.d()).orElse(0L);
    }

    public long getEvaluationId() {
        return getSelectedId();
    }

    public void loadEvaluation() {
        loadCourse();
    }
}
