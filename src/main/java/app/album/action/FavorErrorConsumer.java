/*
 * Handles a thrown favor error by reporting the favor_album_failed string resource into
 * favorResult through AppHelpers.emitError. A thrown error and an unsuccessful response therefore
 * end in the same report.
 */
package app.album.action;

import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class FavorErrorConsumer implements Consumer {
    public final AlbumViewModel viewModel;

    public FavorErrorConsumer(AlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object) throws Exception {
        Throwable throwable = (Throwable)object;
        AppHelpers.emitError(R.string.favor_album_failed, viewModel.favorResult);
    }
}
