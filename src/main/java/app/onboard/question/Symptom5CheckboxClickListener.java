/*
 * Checkbox handler on the fifth symptom page that records a box's checked state in the view model
 * under its string tag.
 */
package app.onboard.question;

import android.view.View;
import android.widget.CheckBox;

import cn.seltador.ease.ui.question.SymptomFragment5;

import java.util.Objects;

public final class Symptom5CheckboxClickListener implements View.OnClickListener {
    public final SymptomFragment5 fragment;

    public Symptom5CheckboxClickListener(SymptomFragment5 symptomFragment5) {
        this.fragment = symptomFragment5;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SymptomFragment5 symptomFragment5 = this.fragment;
        Objects.requireNonNull(symptomFragment5);
        // Clicks on views that are not CheckBoxes are ignored.
        if (view instanceof CheckBox) {
            // A CheckBox toggles before its click listener runs, so this is the new state.
            boolean isChecked = ((CheckBox) view).isChecked();
            e.m.a.a.b("onCheckboxClicked: " + isChecked + " tag: " + view.getTag());
            // A missing or non-string tag is logged but not recorded.
            if (view.getTag() instanceof String) {
                symptomFragment5.viewModel.updateAnswer((String) view.getTag(), isChecked);
            }
        }
    }
}
