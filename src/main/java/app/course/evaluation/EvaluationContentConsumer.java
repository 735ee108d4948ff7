/*
 * RxJava consumer for an evaluation-content Response that passes the payload to the view model's
 * evaluation holder when the request succeeded and carried data.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.model.Response;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class EvaluationContentConsumer implements Consumer {
    public final CourseDetailViewModel viewModel;

    public EvaluationContentConsumer(CourseDetailViewModel courseDetailViewModel) {
        this.viewModel = courseDetailViewModel;
    }

    @Override
    public final void accept(Object obj) {
        CourseDetailViewModel courseDetailViewModel = this.viewModel;
        Response response = (Response) obj;
        Objects.requireNonNull(courseDetailViewModel);
        // A successful response with null data is skipped just like a failed one, so this path
        // never hands null to the holder.
        if (response.isSuccess() && ((EvaluationContent) response.data) != null) {
            courseDetailViewModel.evaluation.l((EvaluationContent) response.data);
        }
    }
}
