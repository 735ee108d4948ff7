/*
 * View model holding a course, its detail and its sub-course list. Once a course is set, it
 * requests the detail and the sub-courses from ApiClient service 1, and DetailResponseConsumer and
 * ListResponseConsumer pass the results into detailData and listData.
 */
package app.masterclass.listener;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.SubCourse;

import java.util.List;

import app.BaseViewModel;

import app.data.evaluation.ApiClient;

import s.a.s.b.a;

/**
 * 课程详情、列表 ViewModel
 */
public class MasterClassViewModel extends BaseViewModel {
    public m.p.p_2<CourseContent> contentData = new m.p.p_2<>();
    public m.p.p_2<CourseContent.CourseDetail> detailData = new m.p.p_2<>();
    public m.p.p_2<List<SubCourse>> listData = new m.p.p_2<>();

    public MasterClassViewModel() {
        loadData();
    }

    @Override
    public void onSessionChanged() {
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        CourseContent content = contentData.d();
        // No request is sent while contentData.d() yields null, since there is no course id to ask
        // for.
        if (content == null) return;
        ApiClient.getService(1).getCourseDetail(content.id)
                .h(new DetailResponseConsumer(this), a.c_4);
        ApiClient.getService(1).getSubCourses(content.id)
                .h(new ListResponseConsumer(this), a.c_4);

    }

    public void setCourseContent(CourseContent courseContent) {
        // Only the first course is accepted; later calls return early once contentData.d() is
        // non-null, so the view model stays tied to one course.
        if (contentData.d() != null) return;
        contentData.l(courseContent);
        loadData();
    }
}
