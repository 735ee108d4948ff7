/*
 * Rx mapping step that turns a Response carrying a VipDetail.Card into the next advert request for
 * a node. When the response succeeds with card data and the card reports a discount, it fetches
 * the node's discount advert type. In every other case, including failure or null data, it fetches
 * the node's regular advert type.
 */
package app.ui.adapter;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VipDetail;

import io.reactivex.functions.Function;

public final class VipDiscountMapper implements Function {
    public final NodeBean node;

    public VipDiscountMapper(NodeBean nodeBean) {
        this.node = nodeBean;
    }

    @Override
    public final Object apply(Object obj) {
        NodeBean nodeBean = this.node;
        // The cast assumes the upstream emits a Response; any other type throws ClassCastException
        // inside the stream.
        Response response = (Response) obj;
        if (response.isSuccess()) {
            Object data = response.data;
            if (data != null) {
                VipDetail.Card card = (VipDetail.Card) data;
                card.discount = true;
                if (card.isDiscount()) {
                    return ApiClient.get(1).fetchAdvert(nodeBean.vipAdvDiscountType);
                }
            }
        }
        return ApiClient.get(1).fetchAdvert(nodeBean.vipAdvType);
    }
}
