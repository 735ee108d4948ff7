/*
 * Skip link handler on the third symptom page: it logs the click and the skip with the answer key,
 * marks onboarding as skipped, refreshes settings and returns to the main screen.
 */
package app.onboard.question;

import android.view.View;

import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.util.AppHelpers;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.NewQuestionActivity;
import cn.seltador.ease.ui.question.SymptomFragment3;

import java.util.Optional;

import java.util.Objects;

public final class Symptom3SkipClickListener implements View.OnClickListener {
    public final SymptomFragment3 fragment;

    public Symptom3SkipClickListener(SymptomFragment3 symptomFragment3) {
        this.fragment = symptomFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SymptomFragment3 symptomFragment3 = this.fragment;
        Objects.requireNonNull(symptomFragment3);
        // Two symptomStatus entries are sent, one for the click and one for the skip, each ending
        // in the purpose_voice key or "unknown" when no answers exist.
        SendLogWorker.sendLog("symptomStatus", "action=clickSkipText, page=3, item = " + ((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) symptomFragment3.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown")));
        // The skip flag is stored before the second log entry and the settings refresh.
        RestrictRepository.getInstance().markOnboardSkipped();
        // The second message is built by AppHelpers.newBuilder from the view model and a prefix,
        // and the answer key is appended to it.
        SendLogWorker.sendLog("symptomStatus", AppHelpers.newBuilder(symptomFragment3.viewModel, "action=skip, page=3, item = ").append((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) symptomFragment3.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown")).toString());
        // The host activity is then cast to NewQuestionActivity, so this page must be shown inside
        // one.
        SettingStore.getInstance().refresh();
        ((NewQuestionActivity) symptomFragment3.getActivity()).returnToMain();
    }
}
