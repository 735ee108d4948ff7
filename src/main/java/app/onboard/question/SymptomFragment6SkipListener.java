/*
 * Handles the skip text on the sixth symptom page. It logs the click, marks onboarding as skipped
 * in RestrictRepository, logs the skip, refreshes SettingStore and asks the host
 * NewQuestionActivity to return to main.
 */
package app.onboard.question;

import android.view.View;

import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.NewQuestionActivity;
import cn.seltador.ease.ui.question.SymptomFragment6;

import java.util.Optional;

public final class SymptomFragment6SkipListener implements View.OnClickListener {

    public final SymptomFragment6 fragment;

    public SymptomFragment6SkipListener(SymptomFragment6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        SymptomFragment6 fragment = this.fragment;
        // The answer key comes from AnswerKeyFunction; if there are no answers, or the key is
        // null, "unknown" is logged instead.
        Optional optional = Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answers.getValue());
        String answerString = (String) optional.map(AnswerKeyFunction.INSTANCE).orElse("unknown");
        SendLogWorker.sendLog("symptomStatus", "action=clickSkipText, page=6, item = " + answerString);

        RestrictRepository.getInstance().markOnboardSkipped();
        String answer2 = (String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown");
        SendLogWorker.sendLog("symptomStatus", e.d.a.a.a.K(fragment.viewModel, "action=skip, page=6, item = ").append(answer2).toString());
        // refresh() runs before returnToMain(); the cast that follows needs the fragment to be
        // attached to a NewQuestionActivity.
        SettingStore.getInstance().refresh();
        ((NewQuestionActivity) fragment.getActivity()).returnToMain();
    }
}
