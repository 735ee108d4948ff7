/*
 * View model holding the result containers of a pay flow: vipInfo for LoginFlags, payResult and
 * cardResult for Result<Integer> outcomes.
 */
package app.vip.callback;

import app.util2.SingleEventLiveData;
import app.login.LoginFlags;

import cn.seltador.ease.domain.repository.Result;

import m.p.p_2;
import androidx.lifecycle.ViewModel;

public class VipPayViewModel extends ViewModel {
    public final p_2<LoginFlags> vipInfo = new p_2<>();
    public p_2<Result<Integer>> payResult;
    public p_2<Result<Integer>> cardResult;

    public VipPayViewModel() {
        new p_2<>();
        payResult = new p_2<>();
        // cardResult is built as a SingleEventLiveData, while payResult is a plain p_2.
        cardResult = new SingleEventLiveData<>();
    }
}
