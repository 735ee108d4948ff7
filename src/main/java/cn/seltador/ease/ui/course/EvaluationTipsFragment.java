/*
 * Sets up the quiz's opening page: it inflates the layout, sends the toolbar's back arrow to
 * TipsBackClickListener, and gives the must-know view and the start button to TipsContentObserver,
 * which is fed the evaluation held by the shared model. Because that model comes from the
 * activity's provider, the question pages that follow work on the same evaluation.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import cn.seltador.ease.fm.R;

import m.y.s_2;

import app.course.evaluation.EvaluationViewModel;
import app.course.evaluation.TipsBackClickListener;
import app.course.evaluation.TipsContentObserver;

/**
 * First page of the quiz: what to know before taking it, and the start button, enabled once the
 * evaluation has loaded with questions, that opens the first question.
 */
public class EvaluationTipsFragment extends BaseEvaluationFragment {

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_tips, container, false);
        s_2.d0(view.findViewById(R.id.inner_toolbar_layout));
        return view;
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {
        // This page has no progress bar or question title, so it takes only the shared model.
        viewModel = new ViewModelProvider(getActivity()).get(EvaluationViewModel.class);
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        toolbar.setNavigationOnClickListener(new TipsBackClickListener(this));
        toolbar.setNavigationIcon(R.mipmap.buttons_44_nav_lback_nor);
        // The observer holds this fragment and the two views. It is tied to the view lifecycle
        // owner, so it goes away with this page's view.
        viewModel.evaluation.e(getViewLifecycleOwner(), new TipsContentObserver(this, view.findViewById(R.id.must_know),
                view.findViewById(R.id.button_start)));
    }
}
