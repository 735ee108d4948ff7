/*
 * Polls the user profile to see whether VIP has been newly granted or extended, compared with a
 * snapshot taken at construction. checkVipStatus does nothing until enabled is true. It starts no
 * new fetch while the previous disposable's g() is false, and it posts an error once retryCount
 * reaches 5.
 */
package app.pay;

import app.common.state.UserSession;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.repository.Result;

import java.util.Date;

import m.p.p_2;
import androidx.lifecycle.ViewModel;

public class VipStatusViewModel extends ViewModel {
    public s.a.p.b disposable;
    public boolean enabled = false;
    public int retryCount = 0;
    public Date vipEndDate = null;
    public long vipEndMillis = 0;
    public boolean wasVip = false;
    public p_2<Result<Boolean>> vipResult = new p_2<>();

    public VipStatusViewModel() {
        // Snapshot of VIP state at creation. With no profile or end time, wasVip stays false and
        // vipEndMillis stays 0.
        UserProfile p = UserSession.getInstance().userProfile.d();
        if (p != null) {
            wasVip = p.isVip();
            vipEndDate = p.vipEndTime;
        }
        if (vipEndDate != null) {
            vipEndMillis = vipEndDate.getTime();
        }
    }

    public void checkVipStatus() {
        // The limit is tested before enabled, so at 5 an error is posted even while disabled.
        if (retryCount >= 5) {
            vipResult.l(new Result.Error(new Exception()));
            return;
        }
        if (!enabled) {
            return;
        }
        if (disposable != null && !disposable.g()) {
            return;
        }
        disposable = ApiClient.getInstance(1)
                .fetchUserProfile()
                .d(() -> retryCount++)
                .h(r -> {
                    if (r.isSuccess() && r.data != null) {
                        UserProfile p = (UserProfile) r.data;
                        // True only for a VIP profile whose end time is later than the snapshot,
                        // or, with no end time, a user who was not VIP before. For example,
                        // snapshot 1000 and new end 2000 gives true.
                        vipResult.l(new Result.Success<>(p.isVip() &&
                                (p.vipEndTime != null ?
                                        p.vipEndTime.getTime() > vipEndMillis :
                                        !wasVip && p.isVip())));
                    } else {
                        vipResult.l(new Result.Success<>(false));
                    }
                }, e -> vipResult.l(new Result.Success<>(false)));
    }
}
