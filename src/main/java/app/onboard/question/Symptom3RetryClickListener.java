/*
 * Click handler on the third symptom page that runs the fragment's current pendingAction.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.SymptomFragment3;

public final class Symptom3RetryClickListener implements View.OnClickListener {
    public final SymptomFragment3 fragment;

    public Symptom3RetryClickListener(SymptomFragment3 symptomFragment3) {
        this.fragment = symptomFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The field is read at click time; a null value throws NullPointerException.
        this.fragment.pendingAction.run();
    }
}
