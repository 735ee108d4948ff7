/*
 * Runs when an unfavor request completes: fetches the album again through loadAlbum, then passes
 * null to unfavorResult.
 */
package app.album.action;

import io.reactivex.functions.Action;

public class UnfavorCompleteAction implements Action {
    public final AlbumViewModel viewModel;

    public UnfavorCompleteAction(AlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.loadAlbum();
        viewModel.unfavorResult.i(null);
    }
}
