/*
 * RxJava consumer for a finish-evaluation Response; on success its data, cast to FinishResult,
 * goes to the course view model's finishResult holder.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.model.Response;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class EvaluationFinishConsumer implements Consumer {
    public final CourseDetailViewModel viewModel;

    public EvaluationFinishConsumer(CourseDetailViewModel courseDetailViewModel) {
        this.viewModel = courseDetailViewModel;
    }

    @Override
    public final void accept(Object obj) {
        CourseDetailViewModel courseDetailViewModel = this.viewModel;
        Response response = (Response) obj;
        Objects.requireNonNull(courseDetailViewModel);
        // Data is not null-checked here, so a successful response without data passes null on.
        if (response.isSuccess()) {
            courseDetailViewModel.finishResult.l((EvaluationContent.FinishResult) response.data);
        }
    }
}
