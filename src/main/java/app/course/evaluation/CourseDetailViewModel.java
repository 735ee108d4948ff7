/*
 * Loads what a course page shows for the course in the course holder: fetchCourse,
 * fetchCourseDetail (whose list becomes subCourses), fetchEvaluation and, only for a signed-in
 * user, fetchCourseProgress. Each reply goes to a consumer built with this view model. A session
 * change or refresh repeats the whole load, and canStartCourse reads subCourses and courseDetail.
 */
package app.course.evaluation;

import app.BaseViewModel;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.model.SubCourse;

import java.util.List;
import io.reactivex.functions.Consumer;

/**
 * 课程详情
 */
public class CourseDetailViewModel extends BaseViewModel {

    public m.p.p_2<CourseContent> course = new m.p.p_2<>();
    public m.p.p_2<CourseContent.CourseDetail> courseDetail = new m.p.p_2<>();
    public m.p.p_2<List<SubCourse>> subCourses = new m.p.p_2<>();

    public m.p.p_2<EvaluationContent> evaluation = new m.p.p_2<>();
    public m.p.p_2<EvaluationContent.FinishResult> finishResult = new m.p.p_2<>();

    // The screens' other names for course and finishResult.
    public m.p.p_2<CourseContent> courseLiveData = course;
    public m.p.p_2<EvaluationContent.FinishResult> finishLiveData = finishResult;

    public CourseDetailViewModel() {
        loadCourse();
    }

    public void loadCourse() {
        CourseContent course = this.course.d();
        // Without a course there is no id to request with, so nothing is fetched.
        if (course == null) return;
        // One error handler serves all four requests.
        Consumer<Object> onError = s.a.s.b.a.c_4;
        ApiClient.getInstance(1).fetchCourse(course.id)
                .h(new CourseDetailConsumer(this), onError);
        ApiClient.getInstance(1).fetchCourseDetail(course.id)
                .h(new CourseDetailObserver2(this), onError);
        s.a.i scheduler = s.a.t.a.c_4;
        ApiClient.getInstance(1).api.fetchEvaluation(course.id)
                .b(ApiClient.responseTransformer)
                .j(scheduler)
                .g(s.a.o.a.a.a())
                .l(scheduler)
                .h(new EvaluationContentConsumer(this), onError);
        // A signed-out user still gets the first three requests; finishResult is given null in
        // place of progress.
        if (!UserSession.getInstance().isLoggedIn()) {
            finishResult.l(null);
            return;
        }
        ApiClient.getInstance(1).api.fetchCourseProgress(course.id)
                .b(ApiClient.responseTransformer)
                .j(scheduler)
                .g(s.a.o.a.a.a())
                .l(scheduler)
                .h(new EvaluationFinishConsumer(this), onError);
    }

    @Override
    public void onSessionChanged() {
        // Reloading here makes the progress request follow the new sign-in state.
        loadCourse();
    }

    /**
     * Reloads when the dashboard changes, so a lesson finished elsewhere shows in the list.
     */
    public void refresh() {
        loadCourse();
    }

    public boolean canStartCourse() {
        List<SubCourse> subCourses = this.subCourses.d();
        // An empty list blocks starting, but a list not yet loaded (null) does not; then the
        // detail must be loaded and not started. For example, a null list and started false give
        // true.
        if (subCourses != null && subCourses.isEmpty()) return false;
        CourseContent.CourseDetail courseDetail = this.courseDetail.d();
        return (courseDetail != null && !courseDetail.started);
    }

    /**
     * The quiz result page offers to start the course while it can be started.
     */
    public boolean hasCourseToShow() {
        return canStartCourse();
    }
}
