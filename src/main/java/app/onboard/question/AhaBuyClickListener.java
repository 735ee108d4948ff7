/*
 * Buy button handler on the aha screen: it logs the click under ahaStatus with the questionnaire
 * answer key, then opens the VIP center passing "onboard" and two false flags.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.AhaFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Optional;

import java.util.Objects;

public final class AhaBuyClickListener implements View.OnClickListener {
    public final AhaFragment fragment;

    public AhaBuyClickListener(AhaFragment ahaFragment) {
        this.fragment = ahaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AhaFragment ahaFragment = this.fragment;
        Objects.requireNonNull(ahaFragment);
        // With no answers yet the item is logged as "unknown"; otherwise AnswerKeyFunction
        // supplies purpose_voice.
        SendLogWorker.sendLog("ahaStatus", "action=clickBuyBtn, item = " + ((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) ahaFragment.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown")));
        VipCenterActivity.launch(ahaFragment.getContext(), false, "onboard", false);
    }
}
