/*
 * Wraps a finished share request in Result.Success and sets it on shareResult for an observer to
 * act on. Because it uses setValue, it must run on the main thread.
 */
package app.mood;

import cn.seltador.ease.domain.repository.Result;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import io.reactivex.functions.Consumer;

public class ShareRequestConsumer implements Consumer<SendMessageToWX.Req> {
    public final ClockInViewModel viewModel;

    public ShareRequestConsumer(ClockInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public
    void accept(SendMessageToWX.Req req) throws Exception {
        viewModel.shareResult.setValue(new Result.Success<>(req));
    }
}
