/*
 * Skip link handler on the aha screen that logs the skip with the answer key, refreshes the
 * settings store and returns to the main screen through the onboarding activity.
 */
package app.onboard.question;

import android.view.View;

import app.common.state.SettingStore;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.AhaFragment;
import cn.seltador.ease.ui.question.NewQuestionActivity;

import java.util.Optional;

import java.util.Objects;

public final class AhaSkipClickListener implements View.OnClickListener {
    public final AhaFragment fragment;

    public AhaSkipClickListener(AhaFragment ahaFragment) {
        this.fragment = ahaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AhaFragment ahaFragment = this.fragment;
        Objects.requireNonNull(ahaFragment);
        // The logged item falls back to "unknown" when no answers are recorded.
        SendLogWorker.sendLog("ahaStatus", "action=clickSkipText, item = " + ((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) ahaFragment.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown")));
        // Settings are refreshed before leaving; the host is then cast to NewQuestionActivity, so
        // this fragment must live inside one.
        SettingStore.getInstance().refresh();
        ((NewQuestionActivity) ahaFragment.getActivity()).returnToMain();
    }
}
