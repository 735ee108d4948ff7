/*
 * Shows the play page of the question flow, with its title, subtitle and start control at full
 * opacity at once rather than faded in. Tapping start runs PlayTryAction. Skipping marks
 * onboarding as skipped, logs the answers key, refreshes settings and returns to MainActivity
 * through NewQuestionActivity.
 */
package cn.seltador.ease.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import e.d.a.a.a;

import java.util.Optional;

import m.a.OnBackPressedCallback;
import m.p.ViewModelProvider;
import m.y.s_2;

import app.common.state.AccountManager;
import app.common.state.SettingStore;
import app.onboard.question.AnswerKeyFunction;
import app.onboard.question.PlayTextClickBinder;
import app.onboard.question.PlayTryAction;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.RunnableClickListener2;

public class PlayFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    public QuestionnaireViewModel viewModel;

    /**
     * Marks the skip before logging and leaving, so the account reflects it by the time
     * MainActivity starts. Needs onCreateView to have set viewModel.
     */
    public void skipQuestion() {
        AccountManager.getInstance().markOnboardSkipped();
        SendLogWorker.sendLog("playStatus", a.K(viewModel, "action=skip, item = ").append(Optional.ofNullable(viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown")).toString());
        SettingStore.getInstance().refresh();
        ((NewQuestionActivity) getActivity()).returnToMain();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                SendLogWorker.sendLog("playStatus", a.K(viewModel, "action=leave, item = ").append(Optional.ofNullable(viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown")).toString());
                // A back press therefore sends two playStatus events: "action=leave" above and
                // "action=skip" from skipQuestion.
                PlayFragment.this.skipQuestion();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(getActivity()).get(QuestionnaireViewModel.class);

        View fragmentView = inflater.inflate(R.layout.fragment_play, container, false);

        View toolbar = fragmentView.findViewById(R.id.inner_toolbar_layout);
        s_2.d0(toolbar);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView questionLabel = view.findViewById(R.id.question_label);
        ImageView questionDesc = view.findViewById(R.id.question_desc);

        View start = view.findViewById(R.id.control_start);
        TextView skipButton = view.findViewById(R.id.button_skip);

        ImageView imageView = view.findViewById(R.id.cover);

        questionLabel.setAlpha(1f);
        questionDesc.setAlpha(1f);
        start.setAlpha(1f);

        // The binder runs when the skip text starts fading in after 100 ms, so nothing it attaches
        // is present before that.
        skipButton.animate().setStartDelay(100).alpha(1).setDuration(1000).withStartAction(new PlayTextClickBinder(this, skipButton)).start();

        Runnable tryAction = new PlayTryAction(this);
        // Each tap on start runs the same PlayTryAction instance.
        start.setOnClickListener(new RunnableClickListener2(tryAction));
    }
}
