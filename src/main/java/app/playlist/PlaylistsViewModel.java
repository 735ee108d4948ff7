/*
 * Holds the user's playlists. The list loads when the view model is created and again on every
 * session change. A logged-out session gets an empty list at once with no request, while a
 * logged-in one fetches from the server.
 */
package app.playlist;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.Response;

import java.util.ArrayList;
import java.util.List;

import app.BaseViewModel;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;

import m.p.p_2;
import io.reactivex.functions.Consumer;

public class PlaylistsViewModel extends BaseViewModel {

    public p_2<List<PlaylistContent>> playlists = new p_2<>();


    public PlaylistsViewModel() {
        loadPlaylists();
    }

    @Override
    public void onSessionChanged() {
        loadPlaylists();
    }

    public void loadPlaylists() {
        // A new empty list is handed to playlists.l, so a previous user's playlists do not stay
        // after logout.
        if(!UserSession.getInstance().isLoggedIn()) {
            playlists.l(new ArrayList<>());
            return;
        }
        ApiClient.getApi(1)
                .service
                .getPlaylists()
                .b(ApiClient.transformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        // Only a success with non-null data replaces the list; failures and errors
                        // leave it as it was.
                        if(response.isSuccess() && response.data != null)
                            playlists.l((List) response.data);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                    }
                });
    }

}
