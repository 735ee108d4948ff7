/*
 * Maps the free card purchase response onto VipViewModel.exchangeResult: success becomes
 * Result.Success carrying 0, a failure with a message becomes an Error with that text, and a
 * failure with no message falls back to the buy_free_card_fail string resource.
 */
package app.vip.callback;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import io.reactivex.functions.Consumer;

public class FreeCardBuyConsumer implements Consumer {
    public final VipViewModel owner;

    public FreeCardBuyConsumer(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        final Response response = (Response) o;
        if (response.isSuccess()) {
            owner.exchangeResult.l(new Result.Success<>(0));
        } else if (!TextUtils.isEmpty(response.msg)) {
            owner.exchangeResult.l(new Result.Error(new Exception(response.msg)));
        } else {
            owner.exchangeResult.l(new Result.Error(new Result.ResException(R.string.buy_free_card_fail)));
        }
    }
}
