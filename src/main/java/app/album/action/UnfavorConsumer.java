/*
 * Handles the response to an unfavor request. A successful Response is logged as a cancelled favor
 * and a Result.Success holding 0 is passed to unfavorResult. Any other response reports the
 * unfavor_album_failed string resource through AppHelpers.emitError.
 */
package app.album.action;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class UnfavorConsumer implements Consumer {
    public final AlbumViewModel viewModel;

    public UnfavorConsumer(AlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object) throws Exception {
        if (((Response) object).isSuccess()) {
            e.m.a.a.e("cancel favor success");
            viewModel.unfavorResult.l(new Result.Success<>(0));
        } else {
            AppHelpers.emitError(R.string.unfavor_album_failed, viewModel.unfavorResult);
        }
    }
}
