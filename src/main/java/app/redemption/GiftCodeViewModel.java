/*
 * Loads the current user's gift codes into the codes holder, both on construction and whenever the
 * session changes. When no one is logged in, codes is set to null and any pending request is
 * disposed. Results arrive through ListLoadConsumer and LoadErrorConsumer, and both of them
 * publish null when the load fails.
 */
package app.redemption;

import cn.seltador.ease.domain.model.GiftCodeBean;
import cn.seltador.ease.domain.repository.Result;

import java.util.List;

import m.p.p_2;

import app.BaseViewModel;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 礼包码列表
 */

public class GiftCodeViewModel extends BaseViewModel {
    public Disposable disposable;
    public p_2<List<GiftCodeBean>> codes = new p_2<>();
    /**
     * Carries the outcome of copying a code, which CopyCodeClickListener sets.
     */
    public p_2<Result<Integer>> exchangeResult = new p_2<>();

    public GiftCodeViewModel() {
        loadCodes();
    }

    @Override
    public void onSessionChanged() {
        loadCodes();
    }


    /**
     * 用户退出后不需要加载
     */
    public void loadCodes() {
        if (!UserSession.getInstance().isLoggedIn()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // Null empties the adapter completely, including its header and footer rows.
            codes.l(null);
            return;
        }
        s.a.e_2 call = ApiClient.getInstance(1).service.getGiftCodes(UserSession.getInstance().getUid());
        // Any previous request is cancelled before its reference is overwritten, so a late
        // response from it cannot replace the latest list.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Each subscription replaces the stored Disposable, so only the newest request can later
        // be disposed.
        disposable = call.b(ApiClient.responseTransformer).j(Schedulers.io()).g(AndroidSchedulers.mainThread()).l(Schedulers.io()).subscribe(new ListLoadConsumer(GiftCodeViewModel.this)
                , new LoadErrorConsumer(GiftCodeViewModel.this));
    }

}
