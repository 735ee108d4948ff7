/*
 * Keeps the album being viewed and the outcomes of favor and unfavor requests, and sends album
 * detail, favor and unfavor requests through ApiClient. Each request method reads the album id
 * from albumContent, wraps it in a JSON body under the key mediaId, and passes the call through
 * ApiClient.responseTransformer before attaching its handlers. When a favor or unfavor request
 * completes, its action calls loadAlbum, so the album is fetched again after every change.
 * loadAlbum marks the voices found in playProgress as played before passing the album back to
 * albumContent.
 */
package app.album.action;

import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;

import m.p.p_2;

import org.json.JSONException;
import org.json.JSONObject;

import w.c0;
import w.j0;
import io.reactivex.functions.Consumer;

public class AlbumViewModel extends BaseViewModel {
    public String pendingKey;
    public p_2<AlbumContent> albumContent = new p_2<>();
    public p_2<Integer> favorCount;
    public p_2<Result<Integer>> favorResult = new p_2<>();
    public p_2<Result<Integer>> unfavorResult = new p_2<>();

    public AlbumViewModel() {
        favorCount = new p_2<Integer>();
        favorCount.l(0);
    }

    @Override
    public void onSessionChanged() {
        loadAlbum();
    }

    /**
     * Expects albumContent to already hold an album, because its id is read without a null check;
     * the outcome arrives later through UnfavorConsumer or UnfavorErrorConsumer.
     */
    public void unfavor() {
        ApiClient client = ApiClient.getInstance(1);
        long id = albumContent.d().id;
        JSONObject object = new JSONObject();
        try {
            // With a constant key and a long value, put does not fail here, so the catch only
            // logs; for id 42 the body text is {"mediaId":42}.
            object.put("mediaId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        j0 body = j0.c(object.toString(), c0.c("application/json"));
        client.api
                .unfavorAlbum(body)
                .b(ApiClient.responseTransformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .d(new UnfavorCompleteAction(this))
                .h(new UnfavorConsumer(this), new UnfavorErrorConsumer(this));
    }

    public void favor() {
        ApiClient client = ApiClient.getInstance(1);
        long id = albumContent.d().id;
        JSONObject object = new JSONObject();
        try {
            object.put("mediaId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        j0 body = j0.c(object.toString(), c0.c("application/json"));
        client.api
                .favorAlbum(body)
                .b(ApiClient.responseTransformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .d(new FavorCompleteAction(this))
                .h(new FavorConsumer(this), new FavorErrorConsumer(this));
    }

    /**
     * Returns before any request when no album is held, so other code must supply the first album
     * to albumContent before details can load.
     */
    public void loadAlbum() {
        AlbumContent content = albumContent.d();
        if (content == null) {
            return;
        }
        ApiClient client = ApiClient.getInstance(1);
        long id = content.id;
        JSONObject object = new JSONObject();
        try {
            object.put("mediaId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        j0 body = j0.c(object.toString(), c0.c("application/json"));
        client.api
                .getAlbumDetail(body)
                .b(ApiClient.responseTransformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .g(s.a.t.a.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Response response = (Response) object;
                        // An unsuccessful response or null data leaves albumContent untouched.
                        if (response.isSuccess() && response.data != null) {
                            AlbumContent album = (AlbumContent) response.data;
                            // A voice is flagged played only when its id is in playProgress; for
                            // playProgress [7] and voices 5, 7 and 9, only voice 7 is flagged, and
                            // a null or empty playProgress flags none.
                            for (VoiceContent voice : album.voiceList) {
                                if (album.playProgress != null
                                        && !album.playProgress.isEmpty()
                                        && album.playProgress.contains(voice.id)) {
                                    voice.played = true;
                                }
                            }
                            albumContent.i(album);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Throwable throwable = (Throwable) object;
                        // load errors are ignored
                    }
                });
    }
}
