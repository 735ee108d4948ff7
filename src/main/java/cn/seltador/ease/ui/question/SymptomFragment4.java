/*
 * Shows question page 4 as a multi-choice layout. Once the view exists, it fades in the question
 * image, description, option list and submit button on staggered delays. It labels four of six
 * checkboxes, and gives every checkbox, the submit button and the skip label their own listeners
 * holding this fragment. Entering and leaving by back press both log the current answer label, and
 * leaving then navigates with this page's destination id. viewModel is set when the view is
 * created and is read by both logs, so the back callback reads it at press time, not when it is
 * registered.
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
import cn.seltador.ease.http.worker.SendLogWorker;

import app.util.AppHelpers;

import java.util.Optional;

import java.util.Objects;

import m.a.b;
import m.p.z_2;
import m.y.s_2;

import app.common.state.RestrictRepository;
import app.onboard.question.AnswerLabelMapper;
import app.onboard.question.FadeOutSymptom4Task;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.Symptom4RunClickListener;
import app.onboard.question.Symptom4SkipClickListener;
import app.onboard.question.SymptomFragment4CheckListener;

public class SymptomFragment4 extends BaseFragment {

    /**
     * Set in n1 to the fade-out task built over the question, description, items and button views;
     * it stays null until n1 runs, so anything reading it earlier gets null.
     */
    public Runnable pendingAction;

    public QuestionnaireViewModel viewModel;

    public SymptomFragment4() {
    }

    /**
     * Each call attaches a fresh SymptomFragment4CheckListener holding this fragment, so all six
     * checkboxes report to the same fragment instance.
     */
    public void bindClickListener(View cb) {
        cb.setOnClickListener(new SymptomFragment4CheckListener(this));
    }

    @Override
    public void M0(Context context) {
        super.M0(context);
        // The callback is added with this fragment as owner, so it follows the fragment's
        // lifecycle; its body logs and then navigates, and unlike page 5 it leaves the stored
        // answers in place.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new b(true) {
            @Override
            public void a() {
                // When answers holds null, or AnswerLabelMapper yields null, the Optional is empty
                // and the message ends with "unknown".
                SendLogWorker.sendLog("symptomStatus",
                        "action=exit, page=4, item = " + Optional.ofNullable(viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"));
                AppHelpers.navigateToDestination(
                        NavHostFragment.findNavController(SymptomFragment4.this), R.id.SecondFragment4, R.id.action_Fragment_to_PlayFragment);
            }
        });
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before n1 and before any back press, since both read viewModel.
        viewModel = new z_2(getActivity()).a(QuestionnaireViewModel.class);
        View v = inflater.inflate(R.layout.fragment_symptom_multi, container, false);
        View toolbarLayout = v.findViewById(R.id.inner_toolbar_layout);
        s_2.d0(toolbarLayout);
        return v;
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {

        ImageView question = view.findViewById(R.id.question_label);
        AppHelpers.animateWithDelay(question, 0, 1000).alpha(1f).start();
        ImageView qd = view.findViewById(R.id.question_desc);
        AppHelpers.animateWithDelay(qd, 320, 680).alpha(1f).start();
        View items = view.findViewById(R.id.question_items);
        View btn = view.findViewById(R.id.submit_btn);
        TextView skip = view.findViewById(R.id.button_skip);

        // Items finish at 400 + 600 = 1000 ms and the button at 600 + 600 = 1200 ms, so the button
        // appears last.
        items.animate().setStartDelay(400).alpha(1f).setDuration(600).start();
        btn.animate().setStartDelay(600).alpha(1f).setDuration(600).start();


        CheckBox none = view.findViewById(R.id.checkbox_1);
        CheckBox one = view.findViewById(R.id.checkbox_2);
        CheckBox several = view.findViewById(R.id.checkbox_3);
        CheckBox more = view.findViewById(R.id.checkbox_4);
        CheckBox s5 = view.findViewById(R.id.checkbox_5);
        CheckBox s6 = view.findViewById(R.id.checkbox_6);

        // bind click listener
        bindClickListener(none);
        bindClickListener(one);
        bindClickListener(several);
        bindClickListener(more);
        bindClickListener(s5);
        bindClickListener(s6);

        // init pending action
        pendingAction = new FadeOutSymptom4Task(this, question, qd, items, btn);

        // init data
        question.setImageResource(R.mipmap.ab_second_title_4);
        qd.setImageResource(R.mipmap.ab_radio_title_sub);
        // Only the first four checkboxes get text here and are forced visible; checkbox_5 and
        // checkbox_6 keep whatever the layout gives them, though they still received listeners
        // above.
        none.setText("无");
        one.setText("1 次");
        several.setText("1-2 次");
        more.setText(">3 次");
        none.setVisibility(View.VISIBLE);
        one.setVisibility(View.VISIBLE);
        several.setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);

        // send log
        SendLogWorker.sendLog("symptomStatus",
                "action=enter, page=4, item = " + Optional.ofNullable(viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"));

        // submit
        btn.setOnClickListener(new Symptom4RunClickListener(this));

        // skip action
        btn.setVisibility(View.INVISIBLE);
        // The submit button was just hidden with its listener already set, and the skip label is
        // shown at full opacity, overriding any starting alpha from the layout.
        skip.setVisibility(View.VISIBLE);
        skip.setAlpha(1f);
        skip.setOnClickListener(new Symptom4SkipClickListener(this));
        // Throws NullPointerException if RestrictRepository.getInstance() returns null; since it
        // comes last, every listener is already attached when that happens.
        Objects.requireNonNull(RestrictRepository.getInstance());
    }
}
