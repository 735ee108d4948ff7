/*
 * Click handler that records the "relax" answer on the purpose page's view model, the same string
 * QuestionnaireAnswer.isRelax tests.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.PurposeFragment;

public final class PurposeRelaxClickListener implements View.OnClickListener {
    public final PurposeFragment fragment;

    public PurposeRelaxClickListener(PurposeFragment purposeFragment) {
        this.fragment = purposeFragment;
    }

    public final void onClick(View view) {
        // Nothing is recorded while the answers LiveData holds null.
        this.fragment.viewModel.addAnswer("relax");
    }
}
