/*
 * Its a method records each id in the album's playProgress as played under the album's id in
 * PlayedRepository. The emitter goes unused, and the view model argument is not kept.
 */
package app.album.action;

import cn.seltador.ease.domain.model.AlbumContent;

import app.common.state.PlayedRepository;

import s.a.k;
import s.a.m_2;

public class PlayProgressSubscriber implements m_2<Void> {
    public final AlbumContent album;

    public PlayProgressSubscriber(AlbumViewModel viewModel, AlbumContent album) {
        this.album = album;
    }

    @Override
    public void a(k<Void> emitter) throws Exception {
        for (Long played : album.playProgress) {
            PlayedRepository.getInstance()
                    .recordPlayed(played, album.id);
        }
    }
}
