/*
 * Shows page 3 of the multi-page symptom questionnaire on the fragment_symptom_multi layout. n1
 * fades the question views in on a staggered schedule and, unlike pages 1 and 2, fills and shows
 * all six checkboxes. It binds every option to one listener type, logs an enter event and gives
 * the submit and skip buttons their own listeners. A FadeOutSymptom3Task over the question views
 * is kept in pendingAction rather than run. The back handler from M0 logs an exit event tagged
 * page=3 and moves from SecondFragment3 to the play screen without clearing the answers.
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

import app.common.state.RestrictRepository;
import app.onboard.question.AnswerLabelMapper;
import app.onboard.question.FadeOutSymptom3Task;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.Symptom3RetryClickListener;
import app.onboard.question.Symptom3SkipClickListener;
import app.onboard.question.SymptomFragment3CheckListener;
import app.util.AppHelpers;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import java.util.Optional;

import java.util.Objects;

import m.a.b;
import m.p.z_2;
import m.y.s_2;

public class SymptomFragment3 extends BaseFragment {

    /**
     * Assigned only in T0. n1 and the back handler read its answers, so T0 must run first.
     */
    public QuestionnaireViewModel viewModel;
    /**
     * Null until n1 runs, after which it holds the FadeOutSymptom3Task over the label,
     * description, item list and submit button. This class stores it but never runs it.
     */
    public Runnable pendingAction;

    public SymptomFragment3() {
        super();
    }

    /**
     * The back callback is bound to this fragment's lifecycle, so it is active while the fragment
     * is started and removed when it is destroyed.
     */
    @Override
    public void M0(Context cntxt) {
        super.M0(cntxt);
        requireActivity().getOnBackPressedDispatcher().addCallback(
                this,
                new b(true) {
                    @Override
                    public void a() {
                        // With no answers value, or a null mapping, the message becomes
                        // "action=exit, page=3, item = unknown" under the symptomStatus tag.
                        SendLogWorker.sendLog(
                                "symptomStatus",
                                new StringBuilder().append("action=exit, page=3, item = ").append(
                                                Optional.ofNullable(SymptomFragment3.this.viewModel.answers.getValue())
                                                        .map(AnswerLabelMapper.INSTANCE)
                                                        .orElse("unknown")
                                        )
                                        .toString()
                        );
                        // Moves from SecondFragment3 to PlayFragment. The answers are left as they
                        // are.
                        AppHelpers.navigateToDestination(
                                NavHostFragment.findNavController(SymptomFragment3.this),
                                R.id.SecondFragment3,
                                R.id.action_Fragment_to_PlayFragment
                        );
                    }
                }
        );
    }

    @Override
    public View T0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bl) {
        // Needed before n1, which reads the answers for the enter log.
        viewModel = new z_2(getActivity()).a(QuestionnaireViewModel.class);

        final View rootView = layoutInflater.inflate(R.layout.fragment_symptom_multi, viewGroup, false);

        // 子页面适配沉浸式状态栏
        s_2.d0(
                rootView.findViewById(R.id.inner_toolbar_layout)
        );

        return rootView;
    }

    /**
     * Sets up page 3. The submit button is animated to alpha 1 and then set INVISIBLE, so it keeps
     * its layout space but stays hidden until its visibility changes elsewhere.
     */
    @Override
    public void n1(View view, Bundle bl) {
        final ImageView questionLabel = view.findViewById(R.id.question_label);

        // The label and description go to AppHelpers.animateWithDelay with the number pairs 0 and
        // 1000, then 320 and 680, and each is faded to alpha 1.
        AppHelpers.animateWithDelay(
                        questionLabel,
                        0,
                        1000
                )
                .alpha(1.0f)
                .start();

        final ImageView questionDesc = view.findViewById(R.id.question_desc);

        AppHelpers.animateWithDelay(
                        questionDesc,
                        320,
                        680
                )
                .alpha(1.0f)
                .start();

        final View questionItems = view.findViewById(R.id.question_items);

        final View submitButton = view.findViewById(R.id.submit_btn);

        final TextView skipButton = view.findViewById(R.id.button_skip);

        // The item list starts fading at 400 ms and is fully opaque at 1000 ms. The submit button
        // runs from 600 ms to 1200 ms.
        questionItems.animate()
                .setStartDelay(400)
                .alpha(1.0f)
                .setDuration(600)
                .start();

        submitButton.animate()
                .setStartDelay(600)
                .alpha(1.0f)
                .setDuration(600)
                .start();

        final CheckBox check1 = view.findViewById(R.id.checkbox_1);
        final CheckBox check2 = view.findViewById(R.id.checkbox_2);
        final CheckBox check3 = view.findViewById(R.id.checkbox_3);
        final CheckBox check4 = view.findViewById(R.id.checkbox_4);
        final CheckBox check5 = view.findViewById(R.id.checkbox_5);
        final CheckBox check6 = view.findViewById(R.id.checkbox_6);

        // Each box gets a separate SymptomFragment3CheckListener holding this fragment.
        this.bindOptionClick(check1);
        this.bindOptionClick(check2);
        this.bindOptionClick(check3);
        this.bindOptionClick(check4);
        this.bindOptionClick(check5);
        this.bindOptionClick(check6);

        // Built over the same four views that fade in above, and stored rather than run.
        final FadeOutSymptom3Task fadeOutTask = new FadeOutSymptom3Task(
                this,
                questionLabel,
                questionDesc,
                questionItems,
                submitButton
        );
        this.pendingAction = fadeOutTask;

        // init question 3
        questionLabel.setImageResource(R.mipmap.ab_second_title_3);
        questionDesc.setImageResource(R.mipmap.ab_radio_title_sub);

        // This is the only page that fills all six checkboxes. Pages 1 and 2 stop at five.
        check1.setText("服用褪黑素，安眠药");
        check2.setText("吃保健品");
        check3.setText("看中医，吃中药");
        check4.setText("看医生，心理咨询师");
        check5.setText("冥想/瑜伽/打坐，呼吸练习/练气，调理");
        check6.setText("推拿，按摩");

        // All six are made visible explicitly, so the page does not depend on the layout's default
        // visibility.
        check1.setVisibility(View.VISIBLE);
        check2.setVisibility(View.VISIBLE);
        check3.setVisibility(View.VISIBLE);
        check4.setVisibility(View.VISIBLE);
        check5.setVisibility(View.VISIBLE);
        check6.setVisibility(View.VISIBLE);

        // Logged once per n1 call. With no answers value it reads "action=enter, page=3, item =
        // unknown".
        SendLogWorker.sendLog(
                "symptomStatus",
                new StringBuilder().append("action=enter, page=3, item = ").append(
                                Optional.ofNullable(viewModel.answers.getValue())
                                        .map(AnswerLabelMapper.INSTANCE)
                                        .orElse("unknown")
                        )
                        .toString()
        );

        // submit button
        submitButton.setOnClickListener(
                new Symptom3RetryClickListener(this)
        );
        // ensure submit button hidden
        submitButton.setVisibility(View.INVISIBLE);

        // skip button
        skipButton.setVisibility(View.VISIBLE);
        // The skip button is shown at full opacity at once, and its listener is attached
        // immediately.
        skipButton.setAlpha(1.0f);
        skipButton.setOnClickListener(
                new Symptom3SkipClickListener(this)
        );

        // Throws NullPointerException if RestrictRepository.getInstance() returns null. The
        // instance is not kept.
        Objects.requireNonNull(RestrictRepository.getInstance());
    }

    /**
     * Replaces any existing click listener on the view with a new SymptomFragment3CheckListener
     * bound to this fragment.
     */
    public void bindOptionClick(View view) {
        view.setOnClickListener(
                new SymptomFragment3CheckListener(this)
        );
    }
}
