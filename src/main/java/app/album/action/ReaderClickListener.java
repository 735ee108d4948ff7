/*
 * Opens the reader for the album's master when the view is clicked. A full master object is used
 * first. Failing that, a positive master id is used together with the artist name. An album with
 * neither does nothing on click.
 */
package app.album.action;

import android.view.View;

import app.common.state.AccountManager;

import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.ui.album.AlbumFragment;
import cn.seltador.ease.ui.reader.ReaderActivity;

import java.util.Objects;

public class ReaderClickListener implements View.OnClickListener {
    public final AlbumFragment.AlbumCallback fragmentCallback;
    public final AlbumContent album;

    public ReaderClickListener(AlbumFragment.AlbumCallback fragmentCallback, AlbumContent album) {
        this.fragmentCallback = fragmentCallback;
        this.album = album;
    }

    @Override
    public void onClick(View view) {
        if (album.hasMaster()) {
            // requireNonNull only checks that AccountManager returns an instance before the
            // launch; its result is thrown away.
            Objects.requireNonNull(AccountManager.getInstance());
            ReaderActivity.startWithMaster(fragmentCallback.fragment.getContext(),
                    album.master);
        } else if (album.getMasterId() > 0) {
            Objects.requireNonNull(AccountManager.getInstance());
            ReaderActivity.startWithMasterId(fragmentCallback.fragment.getContext(),
                    album.getMasterId(), album.getArtistName());
        }
    }
}
