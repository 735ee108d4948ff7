/*
 * Handles a thrown unfavor error by reporting the unfavor_album_failed string resource into
 * unfavorResult through AppHelpers.emitError. A thrown error and an unsuccessful response
 * therefore end in the same report.
 */
package app.album.action;

import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class UnfavorErrorConsumer implements Consumer {
    public final AlbumViewModel viewModel;

    public UnfavorErrorConsumer(AlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object) throws Exception {
        Throwable throwable = (Throwable)object;
        AppHelpers.emitError(R.string.unfavor_album_failed, viewModel.unfavorResult);
    }
}
