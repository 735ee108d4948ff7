package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.model.Response;

import java.util.Objects;

/**
 * Receives the finish response and forwards its data to the course detail view model.
 */
public final class EvaluationFinishConsumer implements s.a.r.c {
    public final CourseDetailViewModel viewModel;

    public EvaluationFinishConsumer(CourseDetailViewModel courseDetailViewModel) {
        this.viewModel = courseDetailViewModel;
    }

    @Override // s.a.r.c
    public final void accept(Object obj) {
        CourseDetailViewModel courseDetailViewModel = this.viewModel;
        Response response = (Response) obj;
        Objects.requireNonNull(courseDetailViewModel);
        // A failed response is dropped silently, so observers of finishResult see no update on
        // failure.
        if (response.isSuccess()) {
            courseDetailViewModel.finishResult.l((EvaluationContent.FinishResult) response.data);
        }
    }
}
