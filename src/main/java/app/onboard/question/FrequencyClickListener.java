/*
 * Click listener that runs the frequency fragment's enterAnimation on any click; that Runnable
 * must already be set, because it is called without a null check.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.FrequencyFragment;

public final class FrequencyClickListener implements View.OnClickListener {

    public final FrequencyFragment fragment;

    public FrequencyClickListener(FrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        this.fragment.enterAnimation.run();
    }
}
