/*
 * Click listener that records the answer "betterSleep" in the purpose fragment's view model on
 * every click, whichever view was tapped.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.PurposeFragment;

public final class BetterSleepClickListener implements View.OnClickListener {

    public final PurposeFragment fragment;

    public BetterSleepClickListener(PurposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        this.fragment.viewModel.addAnswer("betterSleep");
    }
}
