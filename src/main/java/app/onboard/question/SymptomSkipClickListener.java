/*
 * Skip link handler on the second symptom page: it logs the click and the skip with the answer
 * key, marks onboarding as skipped, refreshes settings and returns to the main screen.
 */
package app.onboard.question;

import android.view.View;

import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.util.AppHelpers;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.NewQuestionActivity;
import cn.seltador.ease.ui.question.SymptomFragment2;

import java.util.Optional;

import java.util.Objects;

public final class SymptomSkipClickListener implements View.OnClickListener {
    public final SymptomFragment2 fragment;

    public SymptomSkipClickListener(SymptomFragment2 symptomFragment2) {
        this.fragment = symptomFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SymptomFragment2 symptomFragment2 = this.fragment;
        Objects.requireNonNull(symptomFragment2);
        // Two symptomStatus entries are sent, one for the click and one for the skip, each ending
        // in the purpose_voice key or "unknown" when no answers exist.
        SendLogWorker.sendLog("symptomStatus", "action=clickSkipText, page=2, item = " + ((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) symptomFragment2.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown")));
        // The skip flag is stored before the second log entry and the settings refresh.
        RestrictRepository.getInstance().markOnboardSkipped();
        // The second message is built by AppHelpers.newBuilder from the view model and a prefix,
        // and the answer key is appended to it.
        SendLogWorker.sendLog("symptomStatus", AppHelpers.newBuilder(symptomFragment2.viewModel, "action=skip, page=2, item = ").append((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) symptomFragment2.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown")).toString());
        // The host activity is then cast to NewQuestionActivity, so this page must be shown inside
        // one.
        SettingStore.getInstance().refresh();
        ((NewQuestionActivity) symptomFragment2.getActivity()).returnToMain();
    }
}
