/*
 * Click handler for checkboxes on the SymptomFragment3 page: a CheckBox click passes its checked
 * state and tag to e.m.a.a.b, then runs the fragment's pendingAction.
 */
package app.onboard.question;

import android.view.View;
import android.widget.CheckBox;

import cn.seltador.ease.ui.question.SymptomFragment3;

public final class SymptomFragment3CheckListener implements View.OnClickListener {

    public final SymptomFragment3 fragment;

    public SymptomFragment3CheckListener(SymptomFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        SymptomFragment3 fragment = this.fragment;

        // Clicks on views that are not checkboxes are ignored.
        if (arg0 instanceof CheckBox) {
            boolean isChecked = ((CheckBox) arg0).isChecked();

            Object tag = arg0.getTag();
            e.m.a.a.b("onCheckboxClicked: " + isChecked + " tag: " + tag);

            // pendingAction may be null; then only the e.m.a.a.b call takes place.
            Runnable action = fragment.pendingAction;
            if (action != null) {
                action.run();
            }
        }
    }
}
