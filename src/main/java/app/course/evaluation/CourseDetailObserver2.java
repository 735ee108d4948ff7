/*
 * Copies the data of a successful response into the view model's sub-course list; an unsuccessful
 * response is ignored, so the earlier list stays.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.Response;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class CourseDetailObserver2 implements Consumer {
    public final CourseDetailViewModel viewModel;

    public CourseDetailObserver2(CourseDetailViewModel courseDetailViewModel) {
        this.viewModel = courseDetailViewModel;
    }

    @Override
    public final void accept(Object obj) {
        CourseDetailViewModel viewModel = this.viewModel;
        Response response = (Response) obj;
        if (response.isSuccess()) {
            // data must be a List here, or the cast throws.
            viewModel.subCourses.l((List) response.data);
        }
    }
}
