/*
 * Observer of playlist creation results for CreatePlaylistFragment. Success reloads the shared
 * playlists, notifies a listening fragment, and when a media id is set refreshes its collect state
 * and shows a message, then dismisses the fragment. Failure shows the Result's error toast and
 * leaves the fragment open.
 */
package app.playlist;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.ui.playlist.CreatePlaylistFragment;
import androidx.lifecycle.Observer;

public final class CreatePlaylistResultObserver implements Observer {

    public final CreatePlaylistFragment fragment;
    public final View loadingView;

    public CreatePlaylistResultObserver(CreatePlaylistFragment fragment, View loadingView) {
        this.fragment = fragment;
        this.loadingView = loadingView;
    }

    @Override
    public final void onChanged(Object o) {
        Result playlistResult = (Result) o;
        // The loading view is hidden before branching so it disappears on both success and
        // failure.
        loadingView.setVisibility(View.GONE);
        if(playlistResult.isSuccess()) {
            fragment.sharedPlaylistModel.loadPlaylists();
            Fragment target = fragment.t;
            // The Fragment in fragment.t is notified only if it implements PlaylistResultListener;
            // any other value, including null, is skipped.
            if(target instanceof CreatePlaylistFragment.PlaylistResultListener) {
                ((CreatePlaylistFragment.PlaylistResultListener) target)
                        .onPlaylistCreated((PlaylistContent) playlistResult.getData());
            }
            // a media id is set when the new playlist was created to add a voice to it
            long mediaId = fragment.mediaId;
            if(mediaId > 0L) {
                fragment.activityViewModel.loadCollectState(mediaId);
                // The new playlist's name from the success data is formatted into the message
                // text.
                m.y.s_2.C0(fragment.getContext(),
                        String.format("已添加到%s", ((PlaylistContent) playlistResult.getData()).name), 0)
                        .show();
            }
            // Dismissal with state loss allowed, so it does not fail if the fragment's state was
            // already saved.
            fragment.dismissAllowingStateLoss();
        }
        else {
            // The fragment is not dismissed on failure.
            playlistResult.showErrorToast(fragment.getContext());
        }
    }
}
