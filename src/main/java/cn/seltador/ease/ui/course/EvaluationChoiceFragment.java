/*
 * Shows one single-choice evaluation question as a list. It uses the question and questionObserver
 * from BaseEvaluationFragment and acts as the ChoiceAdapter's choice listener. The toolbar's back
 * action goes to BackPressClickListener.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.fm.R;

import m.y.s_2;

import app.course.evaluation.ChoiceAdapter;
import app.course.evaluation.AnswerSubmitViewModel;
import app.course.evaluation.BackPressClickListener;

public class EvaluationChoiceFragment extends BaseEvaluationFragment implements ChoiceAdapter.OnChoiceListener {

    public static final int DEFAULT_FLAG = 0;

    //--------------------------------  状态数据   --------------------------------
    public AnswerSubmitViewModel submitViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_choice, container, false);
        s_2.d0(view.findViewById(R.id.inner_toolbar_layout));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment rather than the activity, so each fragment instance gets its own
        // AnswerSubmitViewModel.
        submitViewModel = new ViewModelProvider(this).get(AnswerSubmitViewModel.class);
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);

        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        toolbar.setNavigationIcon(R.mipmap.buttons_44_nav_lback_nor);

        RecyclerView list = view.findViewById(R.id.list);

        ChoiceAdapter adapter = new ChoiceAdapter(this);
        list.setAdapter(adapter);

        // The inherited question is handed to the adapter once, and notifyDataSetChanged redraws
        // the list with it.
        adapter.question = question;
        adapter.notifyDataSetChanged();

        // Bound to the view lifecycle, so the observer is removed when this view is destroyed.
        submitViewModel.currentQuestion.observe(getViewLifecycleOwner(),questionObserver);
    }
}
