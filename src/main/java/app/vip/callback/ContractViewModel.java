/*
 * View model that fetches the user's contract when it is built and again on each session change,
 * exposing the contract and a loading flag as fields.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.Contract;

import app.BaseViewModel;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;

public class ContractViewModel extends BaseViewModel {
    public m.p.p_2<Contract> contract = new m.p.p_2<>();
    public m.p.p_2<Boolean> loading = new m.p.p_2<>();

    public ContractViewModel() {
        loadContract();
    }

    @Override
    public void onSessionChanged() {
        loadContract();
    }

    public void loadContract() {
        // When logged out, contract gets null and no request is made; loading is left as it was.
        if (!UserSession.getInstance().isLoggedIn()) {
            contract.l(null);
            return;
        }

        // loading is raised before the request; ClearLoadingAction and ContractSuccessConsumer
        // both receive this view model.
        loading.l(true);

        ApiClient.getInstance(1)
                .service
                .getContract()
                .b(ApiClient.transformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .d(new ClearLoadingAction(this))
                .h(new ContractSuccessConsumer(this), s.a.s.b.a.c_4);
    }
}
