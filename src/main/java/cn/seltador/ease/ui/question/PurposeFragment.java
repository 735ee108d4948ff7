/*
 * Runs the purpose question screen. T0 inflates the layout and obtains the QuestionnaireViewModel.
 * n1 resets the option images, wires their click handlers and starts observing the view model's
 * answers. M0 installs a back handler that logs the current answer label, clears the answers and
 * moves to the play screen. navigateToVoice also clears the answers but moves to the voice screen,
 * and both exits start from the FirstFragment destination.
 */
package cn.seltador.ease.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.navigation.fragment.NavHostFragment;

import app.common.state.RestrictRepository;
import app.onboard.question.AnswerLabelMapper;
import app.onboard.question.BetterSleepClickListener;
import app.onboard.question.ImageResetConsumer;
import app.onboard.question.PurposeImageBinder;
import app.onboard.question.PurposeInitTask;
import app.onboard.question.PurposeRelaxClickListener;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.RunIfTextPresentObserver;
import app.util.AppHelpers;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import java.util.Objects;

import m.a.b;
import m.p.z_2;
import m.y.s_2;

public class PurposeFragment extends BaseFragment {

    /**
     * Always 0, assigned once in the static initializer below.
     */
    public static final int defaultIndex;
    /**
     * Assigned only in T0. n1, the back handler and navigateToVoice all dereference it, so each
     * throws NullPointerException if T0 has not run first.
     */
    public QuestionnaireViewModel viewModel;

    static {
        defaultIndex = 0;
    }

    /**
     * 切换至 VoiceFragment 页面
     */
    public void navigateToVoice() {
        // Answers are cleared before the navigation call, so they are reset even if navigation
        // does not happen.
        viewModel.clearAnswers();
        // Throws NullPointerException if RestrictRepository.getInstance() returns null. The
        // returned instance is not kept.
        Objects.requireNonNull(RestrictRepository.getInstance());
        Objects.requireNonNull(RestrictRepository.getInstance());
        AppHelpers.navigateToDestination(
                NavHostFragment.findNavController(this),
                R.id.FirstFragment,
                R.id.action_Fragment_to_VoiceFragment
        );
    }

    public PurposeFragment() {
        super();
    }

    /**
     * The back callback is registered with this fragment as its lifecycle owner. It is therefore
     * active only while the fragment is started, and it is removed when the fragment is destroyed.
     */
    @Override
    public void M0(Context cntxt) {
        super.M0(cntxt);
        requireActivity().getOnBackPressedDispatcher().addCallback(
                this,
                new b(true) {
                    @Override
                    public void a() {
                        // If answers holds no value, or AnswerLabelMapper yields null, the label
                        // passed is "unknown". The log then carries "action=exit, item = " with
                        // "unknown" under the purposeStatus tag.
                        AppHelpers.appendAndSendLog(
                                new StringBuilder().append("action=exit, item = "),
                                Optional.ofNullable(PurposeFragment.this.viewModel.answers.getValue())
                                        .map(AnswerLabelMapper.INSTANCE)
                                        .orElse("unknown"),
                                "purposeStatus"
                        );
                        // Clearing comes after the log call, so the log still sees the answers as
                        // they were when back was pressed.
                        PurposeFragment.this.viewModel.clearAnswers();
                        AppHelpers.navigateToDestination(
                                NavHostFragment.findNavController(PurposeFragment.this),
                                R.id.FirstFragment,
                                R.id.action_Fragment_to_PlayFragment
                        );
                    }
                }
        );
    }

    @Override
    public View T0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bl) {
        // n1 depends on this assignment having happened before it runs.
        viewModel = new z_2(getActivity()).a(QuestionnaireViewModel.class);

        final View view = layoutInflater.inflate(R.layout.fragment_purpose, viewGroup, false);

        // 子页面适配沉浸式状态栏
        s_2.d0(
                view.findViewById(R.id.inner_toolbar_layout)
        );

        return view;
    }

    @Override
    public void n1(View view, Bundle bl) {
        final ImageView questionLabel = view.findViewById(R.id.question_label);

        final View questionDesc = view.findViewById(R.id.question_desc);

        final ImageView selectSleep = view.findViewById(R.id.select_sleep);

        final ImageView selectRelax = view.findViewById(R.id.select_relax);

        final ImageView selectBoth = view.findViewById(R.id.select_both);

        Objects.requireNonNull(RestrictRepository.getInstance());

        // The views are forced to full opacity and zero vertical offset before any task or
        // listener is attached, so they start fully shown whatever the layout set.
        questionLabel.setAlpha(1.0f);
        questionDesc.setAlpha(1.0f);
        selectSleep.setAlpha(1.0f);
        selectSleep.setTranslationY(0.0f);
        selectRelax.setAlpha(1.0f);
        selectRelax.setTranslationY(0.0f);
        // select_both is the only view treated as optional. When the layout lacks it, findViewById
        // returns null, and both this reset and its click binding below are skipped.
        Optional.ofNullable(selectBoth).ifPresent(ImageResetConsumer.INSTANCE);

        // Built with all five views but not run here. It is only handed to the answers observer
        // below.
        final PurposeInitTask initTask = new PurposeInitTask(
                this,
                questionLabel,
                questionDesc,
                selectSleep,
                selectRelax,
                selectBoth
        );

        selectSleep.setOnClickListener(new BetterSleepClickListener(this));
        selectRelax.setOnClickListener(new PurposeRelaxClickListener(this));
        Optional.ofNullable(selectBoth).ifPresent(new PurposeImageBinder(this));

        // The observer is bound to the view's lifecycle owner, so it stops with the view rather
        // than the fragment, and a recreated view registers a fresh one.
        viewModel.answers.observe(
                getViewLifecycleOwner(),
                new RunIfTextPresentObserver(initTask)
        );
    }
}
