/*
 * Skip handler for the fourth symptom page. On click it logs that the skip text was hit, marks the
 * onboarding as skipped, logs the skip itself, refreshes the settings store and returns the host
 * activity to main, in that order.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.NewQuestionActivity;
import cn.seltador.ease.ui.question.SymptomFragment4;

import java.util.Optional;

import java.util.Objects;

import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.util.AppHelpers;

public class Symptom4SkipClickListener implements View.OnClickListener {
    public final SymptomFragment4 fragment;
    public Symptom4SkipClickListener(SymptomFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SymptomFragment4 fragment = this.fragment;

        Objects.requireNonNull(fragment);
        // Each log recomputes the label from the answers LiveData, falling back to "unknown" when
        // it holds null.
        SendLogWorker.sendLog("symptomStatus", "action=clickSkipText, page=4, item = " + (String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"));
        RestrictRepository.getInstance().markOnboardSkipped();
        // This label is read only after newBuilderAfterFlush has run on the view model, so it can
        // differ from the one in the first log.
        SendLogWorker.sendLog("symptomStatus", AppHelpers.newBuilderAfterFlush(fragment.viewModel, "action=skip, page=4, item = ").append((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown")).toString());
        SettingStore.getInstance().refresh();
        ((NewQuestionActivity) fragment.getActivity()).returnToMain();
    }
}
