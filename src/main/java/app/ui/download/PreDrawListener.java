/*
 * Forwards each pre-draw callback to the item adapter, then returns true so the pending draw pass
 * goes ahead.
 */
package app.ui.download;

import android.view.ViewTreeObserver;

import cn.seltador.ease.ui.download.DownloadFragment.DownloadList.ItemAdapter;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ItemAdapter delegate;

    public PreDrawListener(ItemAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onPreDraw() {
        delegate.onPreDraw();
        return true;
    }
}
