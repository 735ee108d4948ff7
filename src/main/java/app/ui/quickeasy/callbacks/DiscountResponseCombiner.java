/*
 * Combines a tips response with a VIP card response into the tips response alone, and may write a
 * fixed promotional text onto the tips advertisement. TipsViewModel passes INSTANCE as the
 * combining function when it pairs its tips request with the VIP card request.
 */
package app.ui.quickeasy.callbacks;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.TipsBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VipDetail;

import app.common.state.RestrictRepository;

import io.reactivex.functions.BiFunction;

public final class DiscountResponseCombiner implements BiFunction {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final DiscountResponseCombiner INSTANCE = new DiscountResponseCombiner();

    // Marks the VIP card as discounted and, when a discount applies, sets the ad's local promo text
    @Override
    public final Object apply(Object obj, Object obj2) {
        Response response = (Response) obj;
        Response vipDetailResponse = (Response) obj2;
        // The second argument must be a Response whose data is a VipDetail.Card. A null card
        // returns the tips response untouched.
        VipDetail.Card card = (VipDetail.Card) vipDetailResponse.data;

        if (card != null) {
            ((VipDetail.Card) card).discount = true;
            // The text is written only when the card reports a discount and RestrictRepository
            // also has one.
            if (((VipDetail.Card) card).isDiscount() && RestrictRepository.getInstance().hasDiscount()) {
                TipsBean tipsBean = (TipsBean) response.data;
                if (tipsBean != null && ((TipsBean) tipsBean).advertisement != null) {
                    VipAdBean vipAdBean = ((TipsBean) tipsBean).advertisement;
                    vipAdBean.localText = "立即享受3折限时特惠";
                }
            }
        }
        // The tips response is returned in every case. The VIP response only affects its
        // advertisement text.
        return response;
    }
}
