/*
 * Error callback for an Rx chain: whatever throwable arrives, it passes null to sharePop.l on the
 * held SharePopViewModel.
 */
package app.player.listener;

import io.reactivex.functions.Consumer;

public final class ClearErrorConsumer implements Consumer {

    public final SharePopViewModel SharePopViewModel;

    public ClearErrorConsumer(SharePopViewModel SharePopViewModel) {
        this.SharePopViewModel = SharePopViewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        SharePopViewModel.sharePop.l(null);
    }

}
