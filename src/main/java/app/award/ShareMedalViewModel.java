/*
 * Tracks the share medal. medalState holds the value the server reports, and claimResult carries
 * one-off claim outcomes. The medal is loaded at construction and on every session change. A
 * successful claim also re-syncs the user profile. isMedalUnlocked combines the loaded state with
 * the global restriction flag.
 */
package app.award;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.concurrent.TimeUnit;

import app.BaseViewModel;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;

import m.p.p_2;

public class ShareMedalViewModel extends BaseViewModel {

    public p_2<Boolean> medalState;
    public p_2<Result<Boolean>> claimResult;

    public ShareMedalViewModel() {
        this.medalState = new p_2<>();
        this.claimResult = new SingleEventLiveData<>();
        loadMedal();
    }

    /**
     * Unlike loadMedal, no login check is made before this request is sent.
     */
    public void claimMedal(boolean sendLog) {
        // sendLog chooses the value handed to c: 1 with TimeUnit.SECONDS when true, 0 when false.
        ApiClient.getInstance(1).api
                .claimMedal("SHARE_MEDAL").b(ApiClient.TRANSFORMER)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .c(sendLog ? 1L : 0L, TimeUnit.SECONDS)
                .h(o -> {
                            Response response = (Response) o;
                            // On success the result is posted first, and then the user profile is
                            // synced.
                            if (response.isSuccess()) {
                                claimResult.l(new Result.Success(0));
                                UserSession.getInstance().syncUserProfile();
                            } else if (!TextUtils.isEmpty(response.msg)) {
                                claimResult.l(new Result.Error(new Exception(response.msg)));
                            } else {
                                claimResult.l(new Result.Error(new Result.ResException(R.string.receive_reward_in_fail)));
                            }
                        },
                        o -> {
                            Throwable throwable = (Throwable) o;
                            claimResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
                        });
    }

    public void loadMedal() {
        // A logged-out user makes no request, so medalState keeps its previous value.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        ApiClient.getInstance(1).api.getMedal("SHARE_MEDAL").b(ApiClient.TRANSFORMER)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(o -> {
                    Response response = (Response) o;
                    // Failed responses and errors are ignored, so a null medalState means the
                    // state is not yet known.
                    if (response.isSuccess()) {
                        medalState.l((Boolean) response.data);
                    }
                }, throwable -> {
                });
    }


    @Override
    public void onSessionChanged() {
        loadMedal();
    }

    public boolean isMedalUnlocked() {
        // When all awards are open, the medal is always reported as locked, whatever the server
        // said.
        if (RestrictRepository.getInstance().isAwardAll()) {
            return false;
        }
        // A value that has not loaded yet (null) counts as locked.
        return medalState.d() != null && medalState.d();
    }
}
