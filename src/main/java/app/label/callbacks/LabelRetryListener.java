/*
 * Reload listener for MyLoadingLayout that makes the given LabelFragment's view model run load
 * again.
 */
package app.label.callbacks;

import android.view.View;

import cn.seltador.ease.ui.label.LabelFragment;
import cn.seltador.ease.widget.MyLoadingLayout;

public final class LabelRetryListener implements MyLoadingLayout.OnReloadListener {
    public final LabelFragment fragment;

    @Override
    public final void onReload(View view) {
        // Passes true, so load gives 2 seconds rather than 0 to the c step of its chain.
        fragment.viewModel.load(true);
    }

    public LabelRetryListener(LabelFragment fragment) {
        this.fragment = fragment;
    }
}
