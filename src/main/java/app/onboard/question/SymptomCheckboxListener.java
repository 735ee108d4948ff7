/*
 * Click handler for the first symptom page's checkboxes that logs the new checked state and tag,
 * then runs the fragment's pendingAction if one is set.
 */
package app.onboard.question;

import android.view.View;
import android.widget.CheckBox;

import cn.seltador.ease.ui.question.SymptomFragment1;

import java.util.Objects;

import app.log.Logger;
import app.util.AppHelpers;

public final class SymptomCheckboxListener implements View.OnClickListener {
    public final SymptomFragment1 fragment;

    public SymptomCheckboxListener(SymptomFragment1 symptomFragment1) {
        this.fragment = symptomFragment1;
    }

    public final void onClick(View view) {
        SymptomFragment1 symptomFragment1 = this.fragment;
        Objects.requireNonNull(symptomFragment1);
        // Clicks on views that are not CheckBoxes are ignored; for a CheckBox, isChecked already
        // gives the toggled state because the toggle happens before the listener is called.
        if (view instanceof CheckBox) {
            Logger.debug(AppHelpers.newBuilderWithBoolean("onCheckboxClicked: ", ((CheckBox) view).isChecked(), " tag: ").append(view.getTag()).toString());
            if (symptomFragment1.pendingAction != null) {
                symptomFragment1.pendingAction.run();
            }
        }
    }
}
