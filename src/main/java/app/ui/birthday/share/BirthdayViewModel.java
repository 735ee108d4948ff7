/*
 * A view model that, only for a logged-in user, requests the VIP status of the current uid when it
 * is constructed. VipStatusConsumer delivers the answer to vipStatus.
 */
package app.ui.birthday.share;

import m.p.MutableLiveData;

import app.common.state.UserSession;
import app.util2.SingleEventLiveData;

import s.a.o.a.AndroidSchedulers;
import s.a.s.b.Functions;
import s.a.t.Schedulers;

import app.data.evaluation.ApiClient;
import androidx.lifecycle.ViewModel;

public class BirthdayViewModel extends ViewModel {
    /**
     * Declared as MutableLiveData but backed by SingleEventLiveData; it receives nothing while no
     * user is logged in.
     */
    public MutableLiveData<Boolean> vipStatus = new SingleEventLiveData<>();

    public BirthdayViewModel() {
        if (UserSession.getInstance().isLoggedIn()) {
            ApiClient.getInstance(1).service.getVipStatus(UserSession.getInstance().getUid()).b(ApiClient.responseTransformer).j(Schedulers.c_4).g(AndroidSchedulers.mainThread()).l(Schedulers.c_4).h(new VipStatusConsumer(this), Functions.c_4);
        }
    }
}
