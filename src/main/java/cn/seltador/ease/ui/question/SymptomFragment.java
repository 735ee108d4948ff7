/*
 * Runs a single-page symptom question with eight checkboxes, all working against the shared
 * QuestionnaireViewModel. T0 inflates fragment_symptom and obtains the view model. n1 makes the
 * question views visible, gives each checkbox its own click listener, observes the answers and
 * wires the submit button to a refresh action. The back handler from M0 logs the current answer
 * label, clears the answers and moves to the play screen. navigateToPlay performs the same clear
 * and move without logging, and both start from the SecondFragment destination.
 */
package cn.seltador.ease.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.navigation.fragment.NavHostFragment;

import app.common.state.RestrictRepository;
import app.onboard.question.AnswerLabelMapper;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.RunnableClickListener3;
import app.onboard.question.SymptomCheckboxClickListener;
import app.onboard.question.SymptomFragmentRefreshAction;
import app.onboard.question.SymptomStatusObserver;
import app.util.AppHelpers;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import java.util.Objects;

import m.a.b;
import m.p.z_2;
import m.y.s_2;

public class SymptomFragment extends BaseFragment {

    /**
     * Always 0, assigned once in the static initializer below.
     */
    public static final int defaultIndex;
    /**
     * Assigned only in T0 and dereferenced by n1, navigateToPlay and the back handler, so those
     * need T0 to have run first.
     */
    public QuestionnaireViewModel viewModel;

    static {
        defaultIndex = 0;
    }

    public SymptomFragment() {
        super();
    }

    /**
     * 从当前页面切换至 PlayFragment 下一页
     */
    public void navigateToPlay() {
        // Answers are cleared even when the fragment is not visible. Only the move to PlayFragment
        // depends on isVisible(), so a call while the fragment is hidden resets the answers and
        // stays put.
        viewModel.clearAnswers();
        if(this.isVisible()) {
            // Throws NullPointerException if RestrictRepository.getInstance() returns null. The
            // instance is not kept.
            Objects.requireNonNull(RestrictRepository.getInstance());
            AppHelpers.navigateToDestination(
                    NavHostFragment.findNavController(this),
                    R.id.SecondFragment,
                    R.id.action_Fragment_to_PlayFragment
            );
        }
    }

    /**
     * The back callback is tied to this fragment's lifecycle, so it is active only while the
     * fragment is started and is dropped when the fragment is destroyed.
     */
    @Override
    public void M0(Context cntxt) {
        super.M0(cntxt);
        requireActivity().getOnBackPressedDispatcher().addCallback(
                this,
                new b(true) {
                    @Override
                    public void a() {
                        // The label is read before clearAnswers below. With no answers value, or a
                        // null mapping, the text passed is "unknown", sent under the symptomStatus
                        // tag.
                        AppHelpers.appendAndSendLog(
                                new StringBuilder().append("action=exit, item = "),
                                Optional.ofNullable(SymptomFragment.this.viewModel.answers.getValue())
                                        .map(AnswerLabelMapper.INSTANCE)
                                        .orElse("unknown"),
                                "symptomStatus"
                        );
                        // Clearing after logging keeps the logged label equal to the state at the
                        // moment back was pressed.
                        SymptomFragment.this.viewModel.clearAnswers();
                        AppHelpers.navigateToDestination(
                                NavHostFragment.findNavController(SymptomFragment.this),
                                R.id.SecondFragment,
                                R.id.action_Fragment_to_PlayFragment
                        );
                    }
                }
        );
    }

    @Override
    public View T0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bl) {
        // Assigned here because n1 registers an observer on this view model's answers.
        viewModel = new z_2(getActivity()).a(QuestionnaireViewModel.class);

        final View rootView = layoutInflater.inflate(R.layout.fragment_symptom, viewGroup, false);

        // 子页面适配沉浸式状态栏
        s_2.d0(
                rootView.findViewById(R.id.inner_toolbar_layout)
        );

        return rootView;
    }

    /**
     * Views are shown by setting alpha to 1 directly, with no animation. Nothing is null-checked,
     * so every id used here must exist in fragment_symptom or n1 throws NullPointerException.
     */
    @Override
    public void n1(View view, Bundle bl) {
        final ImageView questionLabel = view.findViewById(R.id.question_label);

        final View questionDesc = view.findViewById(R.id.question_desc);

        final View questionItems = view.findViewById(R.id.question_items);

        final View submitButton = view.findViewById(R.id.submit_btn);

        view.findViewById(R.id.well_done);

        Objects.requireNonNull(RestrictRepository.getInstance());

        questionLabel.setAlpha(1.0f);
        questionDesc.setAlpha(1.0f);
        questionItems.setAlpha(1.0f);
        submitButton.setAlpha(1.0f);

        final CheckBox check1 = view.findViewById(R.id.checkbox_career);
        final CheckBox check2 = view.findViewById(R.id.checkbox_income);
        final CheckBox check3 = view.findViewById(R.id.checkbox_loveLife);
        final CheckBox check4 = view.findViewById(R.id.checkbox_health);
        final CheckBox check5 = view.findViewById(R.id.checkbox_energy);
        final CheckBox check6 = view.findViewById(R.id.checkbox_mood);
        final CheckBox check7 = view.findViewById(R.id.checkbox_idleness);
        final CheckBox check8 = view.findViewById(R.id.checkbox_good_mood);

        // Each bindOptionClick call creates a separate SymptomCheckboxClickListener holding this
        // fragment. All eight boxes get the same kind of handler.
        this.bindOptionClick(check1);
        this.bindOptionClick(check2);
        this.bindOptionClick(check3);
        this.bindOptionClick(check4);
        this.bindOptionClick(check5);
        this.bindOptionClick(check6);
        this.bindOptionClick(check7);
        this.bindOptionClick(check8);

        // Not run here. It runs only when the submit button is clicked, through
        // RunnableClickListener3.
        final SymptomFragmentRefreshAction refreshAction = new SymptomFragmentRefreshAction(
                this,
                questionLabel,
                questionDesc,
                questionItems,
                submitButton
        );

        // The boxes are passed in the order career, income, health, energy, loveLife, mood,
        // idleness, good_mood, not in layout order. The observer's parameters are positional, so
        // reordering this list changes which box lands in which slot.
        this.viewModel.answers.observe(
                this.getViewLifecycleOwner(),
                new SymptomStatusObserver(
                        this,
                        questionLabel,
                        check1,
                        check2,
                        check4,
                        check5,
                        check3,
                        check6,
                        check7,
                        check8
                )
        );

        // submit button
        submitButton.setOnClickListener(
                new RunnableClickListener3(
                        refreshAction
                )
        );
    }

    /**
     * Replaces any click listener already on the view. It is public, so other code can bind
     * further option views the same way.
     */
    public void bindOptionClick(View view) {
        view.setOnClickListener(
                new SymptomCheckboxClickListener(this)
        );
    }
}
