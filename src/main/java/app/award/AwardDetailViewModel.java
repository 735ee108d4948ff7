/*
 * Holds one award's state for the detail screen. awardId selects the award, awardLiveData carries
 * the latest copy, and claimResult carries one-off claim outcomes. The loadAward overloads all
 * lead into the no-argument version, which fetches by awardId. receiveReward claims the same id
 * and, on success, pushes the claimed award back into awardLiveData. A session change fetches the
 * current id again.
 */
package app.award;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;

import m.p.p_2;

public class AwardDetailViewModel extends BaseViewModel {

    public p_2<Award> awardLiveData;
    public p_2<Result<Boolean>> claimResult;

    public String awardId;

    public AwardDetailViewModel() {
        this.awardLiveData = new p_2<>();
        this.claimResult = new SingleEventLiveData<>();
    }

    /**
     * Loads the award from the network.
     */
    public void loadAward() {
        // A null or empty id means no award has been chosen yet, so no request is made.
        if (TextUtils.isEmpty(awardId)) {
            return;
        }

        ApiClient.getInstance(1).getAward(awardId).h(o -> {
            Response response = (Response) o;
            // Only a successful response updates the award. A failed response or an error leaves
            // the last shown value in place.
            if (response.isSuccess()) {
                awardLiveData.l((Award) response.data);
            }
        }, throwable -> {
        });
    }

    /**
     * Loads the award with this code.
     */
    public void loadAward(String code) {
        // The id is stored before loading, so later session reloads and claims use this code. An
        // empty code turns both of them into no-ops.
        awardId = code;
        loadAward();
    }

    /**
     * Shows the award the page was given at once, then loads it fresh by its code.
     */
    public void loadAward(Award award, String code) {
        // A null award skips the early display, and the screen waits for the network copy.
        if (award != null) {
            awardLiveData.l(award);
        }
        loadAward(code);
    }

    /**
     * 领取奖励
     */
    public void receiveReward(boolean silent) {
        if (TextUtils.isEmpty(awardId)) {
            return;
        }
        ApiClient.getInstance(1).api
                .receiveAward(awardId)
                .b(ApiClient.TRANSFORMER)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(o -> {
                    Response response = (Response) o;
                    if (response.isSuccess()) {
                        if (response.data != null) {
                            Award award = (Award) response.data;
                            // Only an award marked as claimed counts as success. A successful
                            // response whose data is null or not claimed falls through to the
                            // error branch below.
                            if (award.hadClaimed) {
                                awardLiveData.l(award);
                                claimResult.l(new Result.Success<>(Boolean.TRUE));
                                return;
                            }
                        }
                        // Silent mode suppresses error results. A response that is not a success
                        // reaches neither branch and posts nothing, even when silent is false.
                        if (!silent) {
                            // The server message is preferred, and receive_reward_in_fail is used
                            // when that message is empty.
                            if (!TextUtils.isEmpty(response.msg)) {
                                claimResult.l(new Result.Error(new Exception(response.msg)));
                            } else {
                                claimResult.l(new Result.Error(new Result.ResException(R.string.receive_reward_in_fail)));
                            }
                        }
                    }
                }, o -> {
                    Throwable throwable = (Throwable) o;
                    // Errors keep the throwable as the cause of the posted exception.
                    if (!silent) {
                        claimResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
                    }
                });
    }

    @Override
    public void onSessionChanged() {
        loadAward();
    }
}
