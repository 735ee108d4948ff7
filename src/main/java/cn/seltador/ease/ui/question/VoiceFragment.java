/*
 * Asks for a voice choice through three selectors (female, male, both) that fade in 200 ms apart,
 * each with its own click listener holding this fragment. There is no submit button: the fade-out
 * animation over all five views is handed to an observer on viewModel.answers, bound to the view
 * lifecycle. Back press logs exit under the purposeStatus tag, clears the answers and navigates
 * with the SecondFragment destination id.
 */
package cn.seltador.ease.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;

import java.util.Optional;

import m.a.b;
import m.p.z_2;
import m.y.s_2;

import app.onboard.question.AnswerLabelMapper;
import app.onboard.question.BothVoiceClickListener;
import app.onboard.question.FemaleVoiceClickListener;
import app.onboard.question.MaleVoiceClickListener;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.VoiceFadeOutAnimation;
import app.onboard.question.VoiceTextObserver;

public class VoiceFragment extends BaseFragment {

    public static final int initialState=0;

    public QuestionnaireViewModel viewModel;

    public VoiceFragment() {
    }

    @Override
    public void M0(Context context) {
        super.M0(context);
        // The callback logs before clearing, so the label reflects the answers being dropped; its
        // tag differs from the symptom pages' symptomStatus.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new b(true) {
            @Override
            public void a() {
                AppHelpers.sendLog(new StringBuilder().append("action=exit, item = "),
                        Optional.ofNullable(viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"),
                        "purposeStatus");
                viewModel.clearAnswers();
                AppHelpers.navigateToDestination(NavHostFragment.findNavController(VoiceFragment.this), R.id.SecondFragment, R.id.action_Fragment_to_PlayFragment);
            }
        });
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before n1 registers the observer on viewModel.answers, and before any back
        // press.
        viewModel = new z_2(getActivity()).a(QuestionnaireViewModel.class);
        View v = inflater.inflate(R.layout.fragment_voice, container, false);
        View toolbarLayout = v.findViewById(R.id.inner_toolbar_layout);
        s_2.d0(toolbarLayout);
        return v;
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {

        View question = view.findViewById(R.id.question_label);
        question.animate().setStartDelay(0).setDuration(1000).alpha(1f).start();

        View qd = view.findViewById(R.id.question_desc);
        qd.animate().setStartDelay(320).setDuration(680).alpha(1f).start();

        View rb = view.findViewById(R.id.select_female_v2);
        View rb2 = view.findViewById(R.id.select_male_v2);
        View rb3 = view.findViewById(R.id.select_both);

        // Starts at 400, 600 and 800 ms with 600 ms each, so the selectors finish at 1000, 1200
        // and 1400 ms.
        rb.animate().setStartDelay(400).alpha(1f).setDuration(600).start();
        rb2.animate().setStartDelay(600).alpha(1f).setDuration(600).start();
        rb3.animate().setStartDelay(800).alpha(1f).setDuration(600).start();

        rb.setOnClickListener(new FemaleVoiceClickListener(this));
        rb2.setOnClickListener(new MaleVoiceClickListener(this));
        rb3.setOnClickListener(new BothVoiceClickListener(this));


        // Holds the question, description and all three selectors; in this class it is reached
        // only through the observer below.
        VoiceFadeOutAnimation animation = new VoiceFadeOutAnimation(this, question, qd, rb, rb2, rb3);
        // Observing with the view lifecycle owner ties the observer to this view, so updates stop
        // once the view is gone.
        viewModel.answers.observe(getViewLifecycleOwner(), new VoiceTextObserver(animation));
    }

}
