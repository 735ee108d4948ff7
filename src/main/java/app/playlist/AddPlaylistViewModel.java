/*
 * View model for adding audio to playlists. addToPlaylist sends a JSON body of the playlist id and
 * the media id, and reports the outcome on addResult. createResult is filled by the separate
 * success and error consumers.
 */
package app.playlist;

import android.text.TextUtils;

import app.data.evaluation.ApiClient;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import m.p.p_2;

import org.json.JSONException;
import org.json.JSONObject;

import w.c0;
import w.j0;
import androidx.lifecycle.ViewModel;

public class AddPlaylistViewModel extends ViewModel {

    public p_2<Result<PlaylistContent>> playlistResult;
    public p_2<Result<PlaylistContent>> addResult;
    public p_2<Result<PlaylistContent>> createResult;

    public AddPlaylistViewModel() {
        this.playlistResult = new p_2<>();
        this.addResult = new p_2<>();
        this.createResult = new p_2<>();
    }

    /**
     * 把音频添加到歌单
     */
    public void addToPlaylist(PlaylistContent playlist, long mediaId) {
        ApiClient client = ApiClient.getInstance(1);
        // playlist must be non-null, since its id names the target playlist.
        long id = playlist.id;
        JSONObject object = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever keys were
        // already set.
        try {
            object.put("id", id);
            object.put("mediaId", mediaId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text and c0.c("application/json") are handed to j0.c to build the request body.
        j0 body = j0.c(object.toString(), c0.c("application/json"));
        client.api
                .addPlaylistContent(body)
                .b(ApiClient.TRANSFORMER)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(o -> {
                    Response response = (Response) o;
                    // Unlike AddPlaylistSuccessConsumer, the fallback here is always
                    // add_to_playlist_fail, and results go to addResult.
                    if (response.isSuccess() && response.data != null) {
                        addResult.l(new Result.Success<>((PlaylistContent) response.data));
                    } else {
                        if (!TextUtils.isEmpty(response.msg)) {
                            addResult.l(new Result.Error(new Exception(response.msg)));
                        } else {
                            addResult.l(new Result.Error(new Result.ResException(R.string.add_to_playlist_fail)));
                        }
                    }

                }, o -> {
                    // Errors keep the throwable as the cause of the posted exception.
                    Throwable throwable = (Throwable) o;
                    addResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
                });
    }

}
