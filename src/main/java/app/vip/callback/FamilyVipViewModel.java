package app.vip.callback;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import cn.seltador.ease.domain.model.FamilyVipInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads family VIP info once on construction and again on every session change, so the request
 * runs before any observer can attach.
 */
public class FamilyVipViewModel extends BaseViewModel {
    public FamilyVipViewModel() {
        loadFamilyVip();
    }


    @Override
    public void onSessionChanged() {
        loadFamilyVip();
    }


    public void loadFamilyVip() {
        // Builds the request from the API client for id 1, passes the io and main-thread
        // schedulers through the chained calls, and hands h two callbacks built on this view
        // model.
        ApiClient.getClient(1).api.getFamilyVipInfo().b(ApiClient.params).j(Schedulers
            .io()).g(AndroidSchedulers.mainThread()).l(Schedulers
            .io()).h(new FamilyInfoResponseConsumer(this), new
            ClearFamilyInfoOnError(this));
    }


    public m.p.p_2<FamilyVipInfo> familyVipLiveData = new m.p.p_2<>();
}
