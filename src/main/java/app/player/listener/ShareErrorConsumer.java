/*
 * Error consumer for the share request: any throwable becomes a Result.Error for shareResult,
 * wrapped in a new Exception that keeps the original message and cause.
 */
package app.player.listener;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class ShareErrorConsumer implements Consumer {
    public final ShareViewModel shareViewModel;

    public ShareErrorConsumer(ShareViewModel shareViewModel2) {
        this.shareViewModel = shareViewModel2;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
        this.shareViewModel.shareResult.l(new Result.Error(new Exception(th.getMessage(), th)));
    }
}
