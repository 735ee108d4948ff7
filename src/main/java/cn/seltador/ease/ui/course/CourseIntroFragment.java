/*
 * Shows the course intro as a RecyclerView of course images. T0 inflates the fragment_course_intr
 * layout. n1 takes CourseDetailViewModel from the hosting activity, so it shares the course
 * CourseActivity seeded, and passes courseLiveData through CourseIntroObserver into a
 * CourseImageAdapter set on the list.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.course.evaluation.CourseDetailViewModel;
import app.course.evaluation.CourseImageAdapter;
import app.course.evaluation.CourseIntroObserver;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;

public class CourseIntroFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;

    public CourseDetailViewModel viewModel;

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_intr, container, false);
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {
        // The view model is scoped to the activity, not this fragment, so all course pages read
        // one instance.
        viewModel = new ViewModelProvider(getActivity()).get(CourseDetailViewModel.class);
        RecyclerView list = view.findViewById(R.id.list);
        CourseImageAdapter courseImageAdapter = new CourseImageAdapter();
        list.setAdapter(courseImageAdapter);
        // The observer is tied to the view lifecycle owner, so updates stop when this page's view
        // is destroyed while the fragment lives on in the pager.
        viewModel.courseLiveData.e(getViewLifecycleOwner(), new CourseIntroObserver(courseImageAdapter));
    }
}
