/*
 * Second step of the clock-in status check: given whether a local mood record exists for today, it
 * yields an Observable of Response. It asks the server only when there is no local record and the
 * user is logged in. The other two cases emit a ready-made response, which ClockInResponseMapper
 * then reduces to a Boolean.
 */
package app.mood;

import app.common.state.UserSession;
import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class ClockInStatusMapper implements Function {
    public static final ClockInStatusMapper instance = new ClockInStatusMapper();

    @Override
    public Object apply(Object hasRecord) {
        Observable clockIn;
        if ((Boolean) hasRecord) {
            clockIn = Observable.just(new Response() {
                {
                    // A local record skips the request and answers with data true.
                    this.code = 200;
                    this.data = true;
                }
            });
        } else {
            if (!UserSession.getInstance().isLoggedIn()) {
                clockIn = Observable.just(new Response() {
                    {
                        // A guest without a local record answers with data false, so no request is
                        // made while logged out.
                        this.code = 200;
                        this.data = false;
                    }
                });
            } else {
                clockIn = ApiClient.forType(1).service.getClockInStatus().compose(ApiClient.RESPONSE_MAPPER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());
            }
        }
        return clockIn;
    }
}
