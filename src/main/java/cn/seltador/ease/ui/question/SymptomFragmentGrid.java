/*
 * Shows a grid of five SymptomCheckCard views, each recording checks through its own
 * SymptomCardListener holding this fragment. An observer on viewModel.answers, bound to the view
 * lifecycle, gets the question image. The submit button runs a fade-out action over question,
 * description, items and button. Back press logs exit with the answer label, clears the answers
 * and navigates with the grid's destination id. This page has no skip label and no entry log.
 */
package cn.seltador.ease.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.widget.SymptomCheckCard;

import app.util.AppHelpers;

import java.util.Optional;

import m.a.b;
import m.p.z_2;
import m.y.s_2;

import app.onboard.question.AnswerLabelMapper;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.SymptomCardListener;
import app.onboard.question.SymptomGridClickListener;
import app.onboard.question.SymptomGridFadeOutAction;
import app.onboard.question.SymptomGridStatusObserver;

public class SymptomFragmentGrid extends BaseFragment {

    public static final int initialState=0;

    public QuestionnaireViewModel viewModel;
    /**
     * The answers the grid's symptom cards record their checks in: the same view model.
     */
    public QuestionnaireViewModel symptomState;

    public SymptomFragmentGrid() {
    }

    /**
     * Uses a checked-change listener rather than the click listeners the checkbox pages use, so it
     * fires on each change of checked state.
     */
    public void bindCheckListener(SymptomCheckCard cb) {
        cb.setOnCheckedChangeListener(new SymptomCardListener(this));
    }

    @Override
    public void M0(Context context) {
        super.M0(context);

        // The callback logs before clearAnswers so the record holds the answers as they were;
        // unlike the numbered pages, the message carries no page number.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new b(true) {
            @Override
            public void a() {
                AppHelpers.sendLog(new StringBuilder().append("action=exit, item = "),
                        Optional.ofNullable(viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"),
                        "symptomStatus");

                viewModel.clearAnswers();
                AppHelpers.navigateToDestination(NavHostFragment.findNavController(SymptomFragmentGrid.this), R.id.SecondFragmentGrid, R.id.action_Fragment_to_PlayFragment);
            }
        });
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new z_2(getActivity()).a(QuestionnaireViewModel.class);
        // Both fields must stay on one instance; if viewModel is ever reassigned, symptomState has
        // to be reassigned with it.
        symptomState = viewModel;
        View v = inflater.inflate(R.layout.fragment_symptom_grid, container, false);
        View toolbarLayout = v.findViewById(R.id.inner_toolbar_layout);
        s_2.d0(toolbarLayout);
        return v;
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {

        ImageView question = view.findViewById(R.id.question_label);
        AppHelpers.animateWithDelay(question, 0, 1000).alpha(1f).start();
        View qd = view.findViewById(R.id.question_desc);
        qd.animate().setStartDelay(320).setDuration(680).alpha(1f).start();

        View items = view.findViewById(R.id.question_items);
        View btn = view.findViewById(R.id.submit_btn);


        items.animate().setStartDelay(400).alpha(1f).setDuration(600).start();
        // Items end at 1000 ms and the button at 600 + 600 = 1200 ms.
        btn.animate().setStartDelay(600).alpha(1f).setDuration(600).start();

        view.findViewById(R.id.well_done);


        // Variable names differ from the ids they load: career reads checkbox_health, sleep reads
        // checkbox_energy and nothing reads checkbox_mood.
        SymptomCheckCard idleness = view.findViewById(R.id.checkbox_idleness);
        SymptomCheckCard loveLife = view.findViewById(R.id.checkbox_loveLife);
        SymptomCheckCard career = view.findViewById(R.id.checkbox_health);
        SymptomCheckCard sleep = view.findViewById(R.id.checkbox_energy);
        SymptomCheckCard nothing = view.findViewById(R.id.checkbox_mood);

        // Bind click listener
        bindCheckListener(idleness);
        bindCheckListener(loveLife);
        bindCheckListener(career);
        bindCheckListener(sleep);
        bindCheckListener(nothing);
        SymptomGridFadeOutAction fadeOutAction = new SymptomGridFadeOutAction(this, question, qd, items, btn);

       // Observation is tied to getViewLifecycleOwner(), so it ends with this view and a recreated
       // view registers a fresh observer for its own question image.
       viewModel.answers.observe(getViewLifecycleOwner(), new SymptomGridStatusObserver(this, question));
        // The submit listener holds only the fade-out action.
        btn.setOnClickListener(new SymptomGridClickListener(fadeOutAction));

    }


}
