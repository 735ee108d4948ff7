/*
 * View model for a single playlist's detail screen. It holds the selected playlist, its media
 * list, a position and the results of remove and delete operations. loadMedias fetches the media
 * for currentPlaylist, and the session change hook and the delete and remove consumers call it
 * again to refresh.
 */
package app.playlist;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.PlaylistDetail;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;

import java.util.List;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;

import m.p.p_2;
import io.reactivex.functions.Consumer;

public class PlaylistDetailViewModel extends BaseViewModel{

    public p_2<List<VoiceContent>> medias = new p_2<>();
    /**
     * Given 0 in the constructor.
     */
    public p_2<Integer> position = new p_2<>();

    /**
     * loadMedias does nothing while currentPlaylist.d() is null and otherwise fetches by that
     * playlist's id.
     */
    public p_2<PlaylistContent> currentPlaylist = new p_2<>();

    public p_2<Result<Long>> removeMediaResult = new p_2<>();
    public p_2<Result<PlaylistContent>> deletePlaylistResult = new p_2<>();

    public PlaylistDetailViewModel() {
        position.l(0);
    }

    @Override
    public void onSessionChanged() {
        loadMedias();
    }


    public void loadMedias() {
        // No playlist selected means no request.
        if(currentPlaylist.d() == null)
            return;

        ApiClient.getApi(1)
                .service
                .getPlaylistDetail(currentPlaylist.d().id)
                .b(ApiClient.transformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        // medias.l is called only on a success with data; a failed response or
                        // error keeps the previous list.
                        if(response.isSuccess() && response.data != null) {
                            medias.l(((PlaylistDetail) response.data).medias);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                    }
                });
    }

}
