package app.common.filter;

import cn.seltador.ease.domain.model.VipDetail;

import java.util.function.Predicate;

/**
 * Filters for VIP cards.
 */
public final class CardFilter {
    /** Keeps the cards that cost something (a free card has an actual price of 0). */
    public static final Predicate<VipDetail.Card> NOT_FREE = card -> card.actualPrice != 0;
}
