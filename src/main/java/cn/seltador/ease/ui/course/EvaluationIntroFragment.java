/*
 * Shows an evaluation's introduction. It takes CourseDetailViewModel from the hosting activity and
 * passes three label and text pairs (intro, receive, reference) to IntroObserver. The observer
 * fills those views whenever the evaluation data changes.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;

import app.course.evaluation.CourseDetailViewModel;
import app.course.evaluation.IntroObserver;

public class EvaluationIntroFragment extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;

    //--------------------------------  状态数据   --------------------------------
    public CourseDetailViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_intr, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so this fragment reads the same evaluation data as the activity
        // and any sibling fragments that use CourseDetailViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(CourseDetailViewModel.class);

        TextView introTitle = view.findViewById(R.id.intro_label);
        TextView intro = view.findViewById(R.id.intro);
        TextView scienceLabel = view.findViewById(R.id.receive_label);
        TextView science = view.findViewById(R.id.receive);

        TextView referenceLabel = view.findViewById(R.id.reference_label);
        TextView referenceTitle = view.findViewById(R.id.reference);

        // Bound to the view lifecycle, so updates stop once this fragment's view is destroyed.
        viewModel.evaluation.observe(getViewLifecycleOwner(), new IntroObserver(introTitle,
                scienceLabel,
                referenceLabel,
                intro,
                science,
                referenceTitle));
    }

}
