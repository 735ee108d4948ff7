/*
 * Combines the VIP detail response with the discount card response for VipViewModel. When the
 * account has a discount and both payloads are present, a card still in its discount window is
 * placed first in the detail's cards, and a refresh is scheduled for when the current discount
 * phase ends. A card that is only in the server-side discount is not added but still schedules a
 * refresh. The detail response is returned in every case.
 */
package app.vip.callback;

import android.os.SystemClock;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.storage.dao.Restrict;

import io.reactivex.functions.BiFunction;

import app.common.state.AccountManager;

public final class DiscountCardCombiner implements BiFunction {
    public final VipViewModel owner;

    public DiscountCardCombiner(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object vipDetailResp, Object discountCardResp) {
        final Response response = (Response) vipDetailResp;
        final Response discountCard = (Response) discountCardResp;
        if (AccountManager.getInstance().hasDiscount()
                && response.data != null && ((VipDetail) response.data).cards != null
                && discountCard.data != null) {
            final VipDetail.Card card = (VipDetail.Card) discountCard.data;
            card.discount = true;
            if (card.isDiscount()) {
                if (card.getShowEndTime() != null) {
                    // The default delay runs to the card's show end time and is kept on the last
                    // day. Otherwise one of three phase-based delays replaces it, measured from
                    // getVipCenterInTime on the elapsedRealtime clock. Example: 60000 ms after
                    // entry in the limited phase, the delay is DISCOUNT_MAX_MS - 60000.
                    long delay = card.getShowEndTime().getTime() - System.currentTimeMillis();
                    if (!card.atLastDay()) {
                        if (!AccountManager.getInstance().isInDiscountTime()) {
                            delay = Restrict.DISCOUNT_INTERVAL_MS + Restrict.DISCOUNT_MAX_MS - (SystemClock.elapsedRealtime() - AccountManager.getInstance().getVipCenterInTime());
                        } else if (!AccountManager.getInstance().isInLimitedDiscountTime()) {
                            delay = Restrict.DISCOUNT_MAX_MS;
                        } else {
                            delay = Restrict.DISCOUNT_MAX_MS - (SystemClock.elapsedRealtime() - AccountManager.getInstance().getVipCenterInTime());
                        }
                    }
                    // postAtTime works on the uptime clock. A negative delay puts the target in
                    // the past, so refreshRunnable runs as soon as the main looper reaches it.
                    owner.mainHandler.postAtTime(owner.refreshRunnable, SystemClock.uptimeMillis() + delay);
                }
                ((VipDetail) response.data).cards.add(0, card);
            } else if (card.isInServerDiscount() && !card.atLastDay()
                    && !AccountManager.getInstance().isInDiscountTime()) {
                long delay = Restrict.DISCOUNT_INTERVAL_MS
                        + Restrict.DISCOUNT_MAX_MS
                        - (SystemClock.elapsedRealtime() - AccountManager.getInstance().getVipCenterInTime());
                owner.mainHandler.postAtTime(owner.refreshRunnable, SystemClock.uptimeMillis() + delay);
            }
        }
        return response;
    }
}
