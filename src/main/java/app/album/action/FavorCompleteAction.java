package app.album.action;

import s.a.r.a;

/**
 * After favor finishes, reloads the album and clears the result so it is not shown twice.
 */
public class FavorCompleteAction implements a {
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
