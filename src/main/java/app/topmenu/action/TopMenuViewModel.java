/*
 * Holds the content of one top menu. refreshMenuContents requests the menu's contents for the
 * client id, menu id and user uid. RefreshSuccessConsumer and RefreshErrorConsumer write the
 * outcome back into contents, voiceContents, refreshResult and errorResult. The fetch is attempted
 * on construction and again whenever onSessionChanged is called.
 */
package app.topmenu.action;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;

import java.util.List;
import java.util.concurrent.TimeUnit;

import m.p.p_2;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import app.common.state.UserSession;

public class TopMenuViewModel extends BaseViewModel {

    public p_2<List<ContentBean>> contents = new p_2<>();
    public p_2<Result<Integer>> refreshResult = new p_2<>();
    public p_2<Result<Integer>> errorResult = new p_2<>();
    public p_2<TopMenu> menu = new p_2<>();

    public p_2<Integer> count = new p_2<>();
    public p_2<List<VoiceContent>> voiceContents = new p_2<>();


    /**
     * Handle of the latest request; each refresh overwrites it.
     */
    public s.a.p.b disposable;

    public TopMenuViewModel() {
        refreshMenuContents();
    }

    @Override
    public void onSessionChanged() {
        refreshMenuContents();
    }

    public void refreshMenuContents() {
        // Synchronized so that concurrent refreshes set refreshResult and disposable one at a
        // time.
        synchronized (this) {
            // refreshResult is handed null first, even when no menu is set and no request is made.
            this.refreshResult.l(null);
            TopMenu menu = this.menu.d();
            if (menu == null) {
                return;
            }
            ApiClient apiClient = ApiClient.getInstance(1);
            this.disposable = apiClient
                    .service.
                            menuContents(
                                    apiClient.getClientId(),
                                    menu.id,
                                    UserSession.getInstance().getUid()
                    )
                    .b(ApiClient.responseTransformer)
                    .j(s.a.t.a.c_4)
                    .g(s.a.o.a.a.a())
                    .l(s.a.t.a.c_4)
                    .c(0, TimeUnit.SECONDS)
                    .d(new RefreshCompleteAction(this))
                    .h(
                            new RefreshSuccessConsumer(this),
                            new RefreshErrorConsumer(this)
                    );
        }
    }

}
