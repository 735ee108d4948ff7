/*
 * Sends an unlock request for a voice id through ApiClient and delivers the outcome via
 * UnlockResultConsumer and UnlockErrorConsumer, both of which receive this view model. unlock only
 * delegates to requestWithDelay.
 */
package app.player.listener;

import cn.seltador.ease.domain.repository.Result;

import java.util.concurrent.TimeUnit;

import app.data.evaluation.ApiClient;
import m.p.p_2;
import androidx.lifecycle.ViewModel;

public class RetryViewModel extends ViewModel {

    public p_2<Result<Integer>> resultLiveData = new p_2<>();

    public void requestWithDelay(long id) {
        // The chain passes 2 seconds to c; in h, UnlockResultConsumer handles values and
        // UnlockErrorConsumer handles failures.
        s.a.e_2 request = ApiClient.create(1).service.request(id).b(ApiClient.responseTransformer);
        s.a.i io = s.a.t.a.c_4;
        request.j(io)
                .g(s.a.o.a.a.a())
                .l(io)
                .c(2L, TimeUnit.SECONDS)
                .h(new UnlockResultConsumer(this), new UnlockErrorConsumer(this));
    }

    /** Asks the server to unlock this voice after a share; the answer arrives in resultLiveData. */
    public void unlock(long id) {
        requestWithDelay(id);
    }
}
