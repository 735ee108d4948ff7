/*
 * On click, asks the family card fragment's view model to select the card after the current
 * familyIndex; a missing index counts as 0, so the first click selects 1.
 */
package app.vip.callback;

import android.view.View;

import cn.seltador.ease.ui.vip.FamilyCardFragment;

import java.util.Optional;

public final class FamilyCardClickListener implements View.OnClickListener {
    public final FamilyCardFragment fragment;

    public FamilyCardClickListener(FamilyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewModel.selectFamilyCard(Optional.ofNullable((Integer) fragment.viewModel.familyIndex.d()).orElse(0) + 1);
    }
}
