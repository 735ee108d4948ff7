/*
 * Runs when a favor request completes: fetches the album again through loadAlbum, then passes null
 * to favorResult.
 */
package app.album.action;

import io.reactivex.functions.Action;

public class FavorCompleteAction implements Action {
    public final AlbumViewModel viewModel;

    public FavorCompleteAction(AlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.loadAlbum();
        viewModel.favorResult.i(null);
    }
}
