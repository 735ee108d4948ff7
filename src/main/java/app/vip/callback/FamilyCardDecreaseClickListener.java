/*
 * Click handler that moves the fragment's family-card selection down by one through its view
 * model.
 */
package app.vip.callback;

import android.view.View;

import cn.seltador.ease.ui.vip.FamilyCardFragment;

import java.util.Optional;

public final class FamilyCardDecreaseClickListener implements View.OnClickListener{
    public final FamilyCardFragment fragment;

    @Override
    public final void onClick(View v) {
        Integer n = fragment.viewModel.familyIndex.d();
        // A null familyIndex counts as 0, so the request becomes -1. Otherwise index 2 selects 1,
        // for example. No lower bound is checked here.
        int now = Optional.ofNullable(n).orElse(0);
        this.fragment.viewModel.selectFamilyCard(now - 1);
    }

    public FamilyCardDecreaseClickListener(FamilyCardFragment familyCardFragment) {
        this.fragment = familyCardFragment;
    }
}
