/*
 * Shows question page 5 with six checkboxes, each given its own click listener. An observer on
 * viewModel.answers, bound to the view lifecycle, receives the question image and all six boxes.
 * The submit button runs a fade-out action built over the question, description, items and button,
 * and the skip label has its own listener. Back press logs the current answer label, clears the
 * answers, then navigates with this page's destination id. Unlike page 4, no entry log is sent.
 */
package cn.seltador.ease.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;

import java.util.Optional;

import java.util.Objects;

import m.a.b;
import m.p.z_2;
import m.y.s_2;

import app.common.state.RestrictRepository;
import app.onboard.question.AnswerLabelMapper;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.Symptom5CheckboxClickListener;
import app.onboard.question.Symptom5OptionsObserver;
import app.onboard.question.Symptom5RunClickListener;
import app.onboard.question.Symptom5SkipClickListener;
import app.onboard.question.SymptomFragment5FadeOutAction;

public class SymptomFragment5 extends BaseFragment {

    public static final int initialState=0;

    public QuestionnaireViewModel viewModel;

    public SymptomFragment5() {
    }

    /**
     * Every checkbox gets its own Symptom5CheckboxClickListener instance holding this fragment.
     */
    public void bindClickListener(View cb) {
        cb.setOnClickListener(new Symptom5CheckboxClickListener(this));
    }

    @Override
    public void M0(Context context) {
        super.M0(context);
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new b(true) {
            @Override
            public void a() {
                AppHelpers.sendLog(new StringBuilder().append("action=exit, page=5, item = "),
                        Optional.ofNullable(viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"),
                        "symptomStatus");

                // Clearing comes after the log call, so the log records the answers being
                // discarded rather than the cleared state; navigation runs last, on the emptied
                // answers.
                viewModel.clearAnswers();
                AppHelpers.navigateToDestination(
                        NavHostFragment.findNavController(SymptomFragment5.this), R.id.SecondFragment5,
                        R.id.action_Fragment_to_PlayFragment);
            }
        });
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned here and read later by n1's observer registration and by the back callback.
        viewModel = new z_2(getActivity()).a(QuestionnaireViewModel.class);
        View v = inflater.inflate(R.layout.fragment_symptom, container, false);
        View toolbarLayout = v.findViewById(R.id.inner_toolbar_layout);
        s_2.d0(toolbarLayout);

        return v;
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {

        ImageView question = view.findViewById(R.id.question_label);
        AppHelpers.animateWithDelay(question, 0, 1000).alpha(1f).start();
        View qd = view.findViewById(R.id.question_desc);
        // The description runs from 320 ms to 320 + 680 = 1000 ms.
        qd.animate().setStartDelay(320).setDuration(680).alpha(1f).start();

        View items = view.findViewById(R.id.question_items);
        View btn = view.findViewById(R.id.submit_btn);
        TextView skip = view.findViewById(R.id.button_skip);

        items.animate().setStartDelay(400).alpha(1f).setDuration(600).start();
        btn.animate().setStartDelay(600).alpha(1f).setDuration(600).start();

        view.findViewById(R.id.well_done);


        // Variable names do not match the ids they load (idleness reads checkbox_career, income
        // reads checkbox_health), so go by the id when changing one.
        CheckBox idleness = view.findViewById(R.id.checkbox_career);
        CheckBox loveLife = view.findViewById(R.id.checkbox_income);
        CheckBox careerLove = view.findViewById(R.id.checkbox_loveLife);
        CheckBox income = view.findViewById(R.id.checkbox_health);
        CheckBox sleep = view.findViewById(R.id.checkbox_energy);
        CheckBox relationship = view.findViewById(R.id.checkbox_mood);

        // Bind click listener
        bindClickListener(idleness);
        bindClickListener(loveLife);
        bindClickListener(careerLove);
        bindClickListener(income);
        bindClickListener(sleep);
        bindClickListener(relationship);



        SymptomFragment5FadeOutAction fadeOutAction = new SymptomFragment5FadeOutAction(this, question, qd, items, btn);

        // Watch the answers
        viewModel.answers.observe(getViewLifecycleOwner(), new Symptom5OptionsObserver(this, question, idleness, loveLife, income, sleep, careerLove, relationship));
        // The observer above takes the boxes in the order idleness, loveLife, income, sleep,
        // careerLove, relationship, which differs from the bind order; the submit listener gets
        // only the fade-out action, not the fragment.
        btn.setOnClickListener(new Symptom5RunClickListener(fadeOutAction));

        // Skip
        skip.setVisibility(View.VISIBLE);
        // Skip is shown at full opacity, and the submit button stays visible too, unlike page 4.
        skip.setAlpha(1f);
        skip.setOnClickListener(new Symptom5SkipClickListener(this));
        // Throws NullPointerException if getInstance() returns null, after all listeners and the
        // observer are already in place.
        Objects.requireNonNull(RestrictRepository.getInstance());

    }
}
