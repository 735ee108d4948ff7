/*
 * Dialog button handler that sends a delete request for the fragment's current playlist; the
 * response and any error go to DeletePlaylistConsumer and DeletePlaylistErrorConsumer, which write
 * into the detail view model's deletePlaylistResult.
 */
package app.playlist;

import android.content.DialogInterface;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.ui.playlist.PlaylistFragment;

public final class PlaylistDeleteClickListener implements DialogInterface.OnClickListener {

    public final PlaylistFragment fragment;

    public PlaylistDeleteClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The view model and playlist are read from the fragment when the button is pressed, not
        // when the listener is built.
        PlaylistDetailViewModel viewModel = fragment.detailViewModel;
        PlaylistContent playlist = fragment.playlist;
        ApiClient.getApi(1)
                .service
                .deletePlaylist(playlist.id)
                .b(ApiClient.transformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new DeletePlaylistConsumer(viewModel, playlist)
                        , new DeletePlaylistErrorConsumer(viewModel));
    }

}
