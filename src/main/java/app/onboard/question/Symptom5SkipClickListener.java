/*
 * Skip handler for the fifth symptom page, same sequence as page four: log the skip-text click,
 * flag onboarding as skipped, log the skip, refresh settings, then return the host to main. The
 * host must be a NewQuestionActivity.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.NewQuestionActivity;
import cn.seltador.ease.ui.question.SymptomFragment5;

import java.util.Optional;

import java.util.Objects;

import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.util.AppHelpers;

public class Symptom5SkipClickListener implements View.OnClickListener {
    public final SymptomFragment5 fragment;
    public Symptom5SkipClickListener(SymptomFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SymptomFragment5 fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // The label falls back to "unknown" when the answers LiveData is null, and is rebuilt for
        // each log.
        SendLogWorker.sendLog("symptomStatus", "action=clickSkipText, page=5, item = " + (String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"));
        RestrictRepository.getInstance().markOnboardSkipped();
        // Read after newBuilderAfterFlush has acted on the view model, so this label may not match
        // the first one.
        SendLogWorker.sendLog("symptomStatus", AppHelpers.newBuilderAfterFlush(fragment.viewModel, "action=skip, page=5, item = ").append((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown")).toString());
        SettingStore.getInstance().refresh();
        ((NewQuestionActivity) fragment.getActivity()).returnToMain();
    }
}
