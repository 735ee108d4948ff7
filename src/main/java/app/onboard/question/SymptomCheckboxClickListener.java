/*
 * Checkbox handler on the first symptom page that records a box's checked state in the view model
 * under its string tag.
 */
package app.onboard.question;

import android.view.View;
import android.widget.CheckBox;

import cn.seltador.ease.ui.question.SymptomFragment;

import java.util.Objects;

public final class SymptomCheckboxClickListener implements View.OnClickListener {
    public final SymptomFragment fragment;

    public SymptomCheckboxClickListener(SymptomFragment symptomFragment) {
        this.fragment = symptomFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SymptomFragment symptomFragment = this.fragment;
        Objects.requireNonNull(symptomFragment);
        // Clicks on views that are not CheckBoxes are ignored.
        if (view instanceof CheckBox) {
            // A CheckBox toggles before its click listener runs, so this is the new state.
            boolean isChecked = ((CheckBox) view).isChecked();
            e.m.a.a.b("onCheckboxClicked: " + isChecked + " tag: " + view.getTag());
            // A missing or non-string tag is logged but not recorded.
            if (view.getTag() instanceof String) {
                symptomFragment.viewModel.updateAnswer((String) view.getTag(), isChecked);
            }
        }
    }
}
