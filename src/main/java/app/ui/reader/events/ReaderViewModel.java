/*
 * Holds the reader screen's Master and its content list. loadMaster acts only while
 * masterLiveData.d() is null: it passes the given Master to l, reads it back, and calls
 * fetchMaster with its id. fetchMaster posts that id as JSON to the detail endpoint together with
 * the API token and, on a successful reply that carries data, hands both the returned Master and
 * its medias list to the two live data fields.
 */
package app.ui.reader.events;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.domain.model.Response;

import java.util.List;

import m.p.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import s.a.o.a.AndroidSchedulers;
import s.a.t.Schedulers;

import w.MediaType;
import w.RequestBody;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.ViewModel;

public class ReaderViewModel extends ViewModel {

    public MutableLiveData<Master> masterLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ContentBean>> contentsLiveData = new MutableLiveData<>();

    public void loadMaster(Master master) {
        // Calls made while d() returns a non-null Master do nothing, so repeated loadMaster calls
        // do not start another request.
        if (masterLiveData.d() == null) {
            masterLiveData.l(master);
            Master mater = masterLiveData.d();
            if (mater != null) {
                fetchMaster(mater.id);
            }
        }
    }

    public void fetchMaster(long masterId) {
        ApiClient api = ApiClient.getInstance(1);
        JSONObject json = new JSONObject();
        try {
            // The body sent is a single id field; for id 42 it is {"id":42}.
            json.put("id", masterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.c(json.toString(), MediaType.c("application/json"));
        api.service.detailById(body, api.getToken())
                .b(ApiClient.TRANSFORMER)
                .j(Schedulers.c_4)
                .g(AndroidSchedulers.a())
                .l(Schedulers.c_4)
                .g(Schedulers.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response<Master> result = (Response<Master>) o;
                        // Unsuccessful replies and replies with null data are dropped without any
                        // error report.
                        if (result.isSuccess()) {
                            Master bean = result.data;
                            if (bean != null) {
                                masterLiveData.i(bean);
                                // Both values come from the same fetched Master, so the content
                                // list always matches the master it was fetched with.
                                contentsLiveData.i(bean.medias);
                            }
                        }
                    }
                }, s.a.s.b.a.c_4);
    }
}
