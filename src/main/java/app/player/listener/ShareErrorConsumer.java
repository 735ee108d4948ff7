package app.player.listener;

import cn.seltador.ease.domain.repository.Result;

public class ShareErrorConsumer implements s.a.r.c {
    public final ShareViewModel shareViewModel;

    public ShareErrorConsumer(ShareViewModel shareViewModel2) {
        this.shareViewModel = shareViewModel2;
    }

    /**
     * Wraps the error so that observers of shareResult receive an Error carrying the original
     * message and the cause.
     */
    @Override // s.a.r.c
    public void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
        this.shareViewModel.shareResult.l(new Result.Error(new Exception(th.getMessage(), th)));
    }
}
