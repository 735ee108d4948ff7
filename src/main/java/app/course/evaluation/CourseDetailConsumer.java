/*
 * RxJava consumer for a course-detail Response that, only when the request succeeded, passes the
 * payload cast to CourseDetail to the view model's courseDetail holder.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.Response;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class CourseDetailConsumer implements Consumer {
    public final CourseDetailViewModel viewModel;

    public CourseDetailConsumer(CourseDetailViewModel courseDetailViewModel) {
        this.viewModel = courseDetailViewModel;
    }

    @Override
    public final void accept(Object obj) {
        CourseDetailViewModel courseDetailViewModel = this.viewModel;
        Response response = (Response) obj;
        // A null view model throws NullPointerException before the response is read.
        Objects.requireNonNull(courseDetailViewModel);
        // Failed responses are dropped with nothing reported.
        if (response.isSuccess()) {
            courseDetailViewModel.courseDetail.l((CourseContent.CourseDetail) response.data);
        }
    }
}
