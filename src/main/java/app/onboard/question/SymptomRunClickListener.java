package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.SymptomFragment1;

/**
 * Click listener that runs the fragment's pendingAction, so that action must be set before the first
 * click.
 */
public final class SymptomRunClickListener implements View.OnClickListener {
    public final SymptomFragment1 fragment;

    public SymptomRunClickListener(SymptomFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.pendingAction.run();
    }
}
