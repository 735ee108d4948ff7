/*
 * Click listener that records the answer "bothPurpose" in the purpose fragment's view model on
 * every click, whichever view was tapped.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.PurposeFragment;

public final class BothPurposeClickListener implements View.OnClickListener {

    public final PurposeFragment fragment;

    public BothPurposeClickListener(PurposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        this.fragment.viewModel.addAnswer("bothPurpose");
    }
}
