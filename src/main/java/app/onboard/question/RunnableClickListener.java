/*
 * Click handler that runs whatever pendingAction the second symptom fragment holds at click time.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.SymptomFragment2;

public final class RunnableClickListener implements View.OnClickListener {
    public final SymptomFragment2 fragment;

    public RunnableClickListener(SymptomFragment2 symptomFragment2) {
        this.fragment = symptomFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The field is read on each click, so replacing it changes what clicks do; null throws.
        this.fragment.pendingAction.run();
    }
}
