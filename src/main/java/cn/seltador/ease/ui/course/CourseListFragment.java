/*
 * Shows a course's sub-courses in a RecyclerView and handles the content callbacks raised by
 * CourseListAdapter. It shares the activity-scoped CourseDetailViewModel, so subCourses and
 * courseLiveData are the course CourseActivity loaded. Most callbacks just forward to the matching
 * ActionDispatch method with this fragment. onVoiceItemClick instead gates playback: non-VIP users
 * are sent to VipCenterActivity, a true canPractice shows a short message, and otherwise
 * CoursePlayerActivity starts.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.DashboardLoader;
import app.common.state.UserSession;
import app.base.core.state.VipManager;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.CourseListAdapter;
import app.course.evaluation.CourseDetailViewModel;
import app.course.evaluation.CourseIdFunction;
import app.course.evaluation.CourseListObserver;
import app.course.evaluation.DashboardObserver;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.SubCourse;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import m.y.s_2;

public class CourseListFragment extends BaseFragment implements ContentActionListener {

    public static final int DEFAULT_CODE = 0;
    public CourseDetailViewModel viewModel;

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list, container, false);
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {
        // Scoped to the activity, so the list and the intro page share one view model and one
        // subCourses.
        viewModel = new ViewModelProvider(getActivity()).get(CourseDetailViewModel.class);
        RecyclerView listView = view.findViewById(R.id.list);
        // The adapter starts with whatever subCourses.d() returns, or a new empty ArrayList when
        // that is null, so a null value never reaches the adapter.
        CourseListAdapter adapter = new CourseListAdapter((List) Optional.ofNullable((List<SubCourse>) viewModel.subCourses.d()).orElse(new ArrayList<>()),this);
        listView.setAdapter(adapter);
        // Both observers use the view lifecycle owner. DashboardLoader is a process-wide instance
        // whose dashboardData is observed with a DashboardObserver built on this fragment.
        viewModel.subCourses.e(getViewLifecycleOwner(), new CourseListObserver(adapter));
        DashboardLoader.getInstance().dashboardData.e(getViewLifecycleOwner(), new DashboardObserver(this));
    }

    @Override
    public void onContentClick(ContentBean bean, boolean hasLogin, String src) {
        // Like the other forwarding callbacks below, this passes its arguments and this fragment
        // straight to ActionDispatch without changing them.
        ActionDispatch.trackContentClick(this, bean,hasLogin, src);
    }

    @Override
    public void onArticleOpen(ArticleContent article) {
        ActionDispatch.trackArticleClick(this, article);
    }

    @Override
    public void onVipAdClick(VipAdBean bean, boolean hasLogin, String src) {
        ActionDispatch.trackVipAdClick(this, bean, hasLogin, src);
    }

    @Override
    public void onVipAdShow(VipAdBean bean, boolean hasLogin, String src) {
        ActionDispatch.trackVipAdShow(this, bean, hasLogin, src);
    }

    @Override
    public void onAdClick(AdBean bean, boolean hasLogin, String src) {
        ActionDispatch.trackAdClick(this, bean,hasLogin, src);
    }

    @Override
    public void onVoiceSelect(VoiceContent content, String src) {
        ActionDispatch.trackVoiceClick(this, content,  src);
    }

    @Override
    public void onVoiceItemClick(int index, VoiceContent voiceContent,boolean canPractice, String src) {
        // Falls back to 0L when courseLiveData.d() is null. A course whose id maps to 42 gives the
        // source "course_42", and no course gives "course_0".
        long courseId = (Long) Optional.ofNullable((CourseContent) this.viewModel.courseLiveData.d())
                .map(CourseIdFunction.INSTANCE).orElse(0L);
        UserSession.getInstance();
        // The VIP check runs first, so a non-VIP user goes to VipCenterActivity whatever
        // canPractice is.
        if (!VipManager.getInstance().isVip()) {
            VipCenterActivity.start(getContext(), true, "course_" + courseId, false);
            return;
        }
        // When canPractice is true, the player is not started. A short message built by s_2.C0,
        // asking the user to practise one course a day, is shown instead.
        if(canPractice){
            s_2.C0(getContext(), "重质不重量，每日练习一个课程", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only for a VIP user with canPractice false. The player gets the clicked voice
        // and the view model's current course.
        CoursePlayerActivity.start(getContext(), voiceContent, viewModel.courseLiveData.d());
    }

    @Override
    public void onVoiceViewClick(View contentView, VoiceContent content) {
        ActionDispatch.trackVoiceView(this, contentView, content);
    }

    @Override
    public void onVoiceIndexClick(int index, VoiceContent content) {
        ActionDispatch.trackVoicePlay(this, index, content);
    }

    @Override
    public void onVoicePlay(VoiceContent content, String src) {
        ActionDispatch.trackVoiceAction(this, content,  src);
    }

    @Override
    public void onVoiceToggle(VoiceContent content, boolean hasLogin, String src) {
        ActionDispatch.trackVoiceShow(this, content, hasLogin, src);
    }

    @Override
    public void onMenuClick(TopMenu topMenu, String src) {
        ActionDispatch.trackMenuClick(this, topMenu, src);
    }

}
