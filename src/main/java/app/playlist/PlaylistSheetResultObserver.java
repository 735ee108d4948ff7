/*
 * Observer of add-to-playlist results for the playlists sheet: success reloads the playlists,
 * refreshes the collect state of the sheet's media, shows a message naming the playlist and
 * dismisses the sheet; failure shows the error toast and keeps the sheet open.
 */
package app.playlist;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.ui.playlist.PlaylistsSheetFragment;
import androidx.lifecycle.Observer;

public final class PlaylistSheetResultObserver implements Observer {

    public final PlaylistsSheetFragment fragment;

    public PlaylistSheetResultObserver(PlaylistsSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Result playlistResult = (Result) o;
        if(playlistResult.isSuccess()) {
            fragment.playlistsViewModel.loadPlaylists();
            fragment.sharedViewModel.loadCollectState(fragment.mediaId);
            // The playlist name from the success data is formatted into the message text.
            m.y.s_2.C0(fragment.getContext(),
                    String.format("已添加到%s", ((PlaylistContent) playlistResult.getData()).name), 0)
                    .show();
            fragment.dismissAllowingStateLoss();
        }
        else {
            playlistResult.showErrorToast(fragment.getContext());
        }
    }
}
