/*
 * Click handler for the escape dialog's tag checkboxes that keeps the view model's tag list in
 * step with them: a checkbox's String tag is added when it is checked and removed when it is
 * unchecked.
 */
package app.ui.escape.feedback;

import android.view.View;
import android.widget.CheckBox;

import app.util.AppHelpers;

import cn.seltador.ease.ui.escape.EscapeDialogFragment;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

public final class CheckboxClickListener implements View.OnClickListener {

    public final EscapeDialogFragment fragment;

    public CheckboxClickListener(EscapeDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof CheckBox) {
            // isChecked already holds the new state here, because a CheckBox toggles itself before
            // its click listener runs.
            boolean checked = ((CheckBox) view).isChecked();
            e.m.a.a.b(AppHelpers.buildMessage("onCheckboxClicked: ", checked, " tag: ").append(view.getTag()).toString());
            if (view.getTag() instanceof String) {
                FeedbackViewModel presenter = fragment.viewModel;
                String item = (String) view.getTag();
                // A null result falls back to a fresh empty list, so the first click still has a
                // list to edit.
                List<String> arrayList = Optional.ofNullable(presenter.tagsLiveData.d()).orElse(new ArrayList<>());
                if (checked) {
                    // Returning here keeps each tag at most once; checking "a" while the list is
                    // [a] leaves it as [a] and skips the write-back.
                    if (arrayList.contains(item))
                        return;
                    arrayList.add(item);
                } else {
                    // Only the first match is removed, and an absent tag leaves the list
                    // unchanged.
                    arrayList.remove(item);
                }
                presenter.tagsLiveData.l(arrayList);
            }
        }
    }
}
