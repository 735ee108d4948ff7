/*
 * Reloads the list with a delay on each retry from the loading layout, by calling refresh(true) on
 * the fragment's content view model.
 */
package app.vellalor.ui;

import android.view.View;

import cn.seltador.ease.ui.vellalor.VellaLorFragment;
import cn.seltador.ease.widget.MyLoadingLayout;

public final class VellaLorRetryListener implements MyLoadingLayout.OnReloadListener {
    public final VellaLorFragment fragment;

    public VellaLorRetryListener(VellaLorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
        fragment.contentViewModel.refresh(true);
    }
}
