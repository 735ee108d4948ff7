/*
 * Keeps one lazily created loader that fetches the dashboard for a logged-in user and publishes
 * successful results in dashboardData. Each refresh first handles any earlier request held in
 * disposable, then either publishes null when logged out or starts a new request. setNeedsReload
 * triggers an immediate refresh.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Dashboard;
import cn.seltador.ease.domain.model.Response;

import app.data.evaluation.ApiClient;

import java.util.concurrent.TimeUnit;

import m.p.p_2;

import s.a.p.b;
import s.a.t.a;
import io.reactivex.functions.Consumer;

public class DashboardLoader {
    public static volatile DashboardLoader instance;

    public b disposable;
    public p_2<Dashboard> dashboardData = new p_2<>();

    public static DashboardLoader getInstance() {
        if (instance == null) {
            instance = new DashboardLoader();
        }
        return instance;
    }

    public void refreshDashboard(boolean delay) {
        // An earlier request for which g() is false is passed to d() before a new one replaces it.
        if (disposable != null && !disposable.g()) {
            disposable.d();
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            // Logged out: dashboardData receives null and no request is made.
            dashboardData.i(null);
            return;
        }
        disposable = ApiClient.getInstance(1)
                .api.getDashboard().b(ApiClient.responseTransformer)
                .j(a.c_4)
                .g(s.a.o.a.a.a())
                .l(a.c_4)
                .c(delay ? 1 : 0, TimeUnit.SECONDS)
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        final Response response = (Response) o;
                        // Responses that do not report success leave dashboardData as it was.
                        if (response.isSuccess()) {
                            dashboardData.l((Dashboard) response.data);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        final Throwable error = (Throwable) o;
                    }
                });
    }

    public static DashboardLoader get() {
        return getInstance();
    }

    /** New practice was logged: the dashboard is loaded again. */
    public void setNeedsReload(boolean reload) {
        // False does nothing. True refreshes at once, with no 1-second wait.
        if (reload) {
            refreshDashboard(false);
        }
    }
}
