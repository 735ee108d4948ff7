/*
 * Click listener that runs the fourth symptom page's pendingAction, read at click time so the
 * latest assigned action runs.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.SymptomFragment4;

public class Symptom4RunClickListener implements View.OnClickListener {
    public final SymptomFragment4 fragment;
    public Symptom4RunClickListener(SymptomFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // pendingAction must be set before the view can be clicked.
        fragment.pendingAction.run();
    }
}
