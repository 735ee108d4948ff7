/*
 * Loads the signed-in user's award list into awardsLiveData. This happens once at construction and
 * again on every session change.
 */
package app.award;

import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.domain.model.Response;

import java.util.List;

import app.BaseViewModel;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;

import m.p.p_2;

public class AwardsViewModel extends BaseViewModel {

    public p_2<List<Award>> awardsLiveData;

    public AwardsViewModel() {
        awardsLiveData = new p_2<>();
        loadAwards();
    }

    public void loadAwards() {
        // A logged-out user triggers no request, so any previous list stays in place.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        ApiClient.getInstance(1).api.getAwards().b(ApiClient.TRANSFORMER)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(o -> {
                    Response response = (Response) o;
                    // Both a failed response and an error publish null, so observers must treat
                    // null as a failure.
                    if (response.isSuccess()) {
                        awardsLiveData.l((List<Award>) response.data);
                    } else {
                        awardsLiveData.l(null);
                    }
                }, throwable -> awardsLiveData.l(null));
    }

    @Override
    public void onSessionChanged() {
        loadAwards();
    }
}
