/*
 * Click handler for checkboxes on the SymptomFragment2 page: a CheckBox click passes its checked
 * state and tag to e.m.a.a.b, then runs the fragment's pendingAction.
 */
package app.onboard.question;

import android.view.View;
import android.widget.CheckBox;

import cn.seltador.ease.ui.question.SymptomFragment2;

public final class SymptomFragment2CheckListener implements View.OnClickListener {

    public final SymptomFragment2 fragment;

    public SymptomFragment2CheckListener(SymptomFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SymptomFragment2 fragment = this.fragment;

        // Clicks on views that are not checkboxes do nothing at all.
        if (view instanceof CheckBox) {
            // Is the view now checked?
            boolean checked = ((CheckBox) view).isChecked();

            // Check which checkbox was clicked
            Object tag = view.getTag();
            e.m.a.a.b("onCheckboxClicked: " + checked + " tag: " + tag);

            // pendingAction may be null, in which case nothing happens after the e.m.a.a.b call.
            Runnable action = fragment.pendingAction;
            if (action != null) {
                action.run();
            }
        }
    }
}
