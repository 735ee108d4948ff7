/*
 * Opens the consult dialog through the fragment's parent fragment manager on every click of the
 * bound view.
 */
package app.me.ui;

import android.view.View;

import cn.seltador.ease.ui.consult.ConsultDialogFragment;
import cn.seltador.ease.ui.me.MeFragment;

public final class ConsultClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public ConsultClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConsultDialogFragment.show(fragment.getParentFragmentManager());
    }
}
