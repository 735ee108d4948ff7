/*
 * Chooses which node request to issue from a VIP card response: "forYou99Test" when the card
 * reports a discount, and "forYou" for a failed response, null data or no discount.
 */
package app.home.bind;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VipDetail;
import io.reactivex.functions.Function;

public final class VipDiscountMapper implements Function {
    public static final VipDiscountMapper INSTANCE = new VipDiscountMapper();

    @Override
    public final Object apply(Object t) {
        Response response = (Response) t;
        if (response.isSuccess() && response.data != null) {
            // The payload is cast to VipDetail.Card, so any other data type throws
            // ClassCastException.
            VipDetail.Card card = (VipDetail.Card) response.data;
            card.discount = true;
            if (card.isDiscount()) {
                return ApiClient.getApi(1).fetchNodes("forYou99Test");
            }
        }

        return ApiClient.getApi(1).fetchNodes("forYou");
    }
}
