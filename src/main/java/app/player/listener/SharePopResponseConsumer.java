/*
 * Feeds SharePopViewModel.sharePop from a Response. Only a successful answer whose data is a
 * non-null, non-empty SharePopBean is passed on, so observers see null rather than a stale bean.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.SharePopBean;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class SharePopResponseConsumer implements Consumer {
    public final SharePopViewModel viewModel;

    @Override
    public final void accept(Object _o) {
        SharePopViewModel viewModel = this.viewModel;
        Response response = (Response) _o;
        Objects.requireNonNull(viewModel);
        if (response.isSuccess()) {
            Object sharePopBean = response.data;
            if (sharePopBean != null && !((SharePopBean) sharePopBean).isEmpty()) {
                viewModel.sharePop.l((SharePopBean) response.data);
                return;
            }
        }
        // Reached for a failed answer, for null data and for an empty bean.
        viewModel.sharePop.l(null);

    }

    public SharePopResponseConsumer(SharePopViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
