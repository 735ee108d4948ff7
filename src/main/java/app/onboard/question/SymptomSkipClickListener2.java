/*
 * Handles a click on the skip text of symptom page 1. It logs two symptomStatus events with the
 * current answer items and records the skip in both the settings store and the account manager. It
 * then asks the host activity to show its next page.
 */
package app.onboard.question;

import android.view.View;

import app.common.state.AccountManager;
import app.common.state.SettingStore;
import app.util.AppHelpers;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.NewQuestionActivity;
import cn.seltador.ease.ui.question.SymptomFragment1;

import java.util.Optional;

public final class SymptomSkipClickListener2 implements View.OnClickListener {
    public final SymptomFragment1 fragment;

    public SymptomSkipClickListener2(SymptomFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SymptomFragment1 fragment = this.fragment;
        // The answer LiveData may hold null, in which case the log item falls back to "unknown".
        Optional optional = Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answer.getValue());
        AnswerItemsFunction itemsFunction = AnswerItemsFunction.INSTANCE;
        SendLogWorker.logEvent("symptomStatus",
                "action=clickSkipText, page=1, item = " + (String) optional.map(itemsFunction).orElse("unknown"));
        // The skip flag is saved between the click log and the skip log, so the click event is
        // still recorded if saving fails.
        SettingStore.getInstance().markQuestionSkipped();
        SendLogWorker.logEvent("symptomStatus",
                AppHelpers.newBuilder(fragment.viewModel, "action=skip, page=1, item = ")
                .append((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answer.getValue()).map(itemsFunction).orElse("unknown")).toString());
        // The host activity must be a NewQuestionActivity, or the cast that follows throws
        // ClassCastException.
        AccountManager.getInstance().onQuestionnaireSkipped();
        ((NewQuestionActivity) fragment.getActivity()).showNextPage();
    }
}
