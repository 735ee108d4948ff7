/*
 * Tests whether a VipDetail card's actualPrice is nonzero: 0.0 and -0.0 fail, and any other value
 * passes, NaN included.
 */
package app.ads.mapping;

import cn.seltador.ease.domain.model.VipDetail;

import java.util.function.Predicate;

public final class HasPricePredicate implements Predicate {
	public static final HasPricePredicate INSTANCE = new HasPricePredicate();

	@Override
	public final boolean test(Object value) {
		VipDetail.Card card = (VipDetail.Card) value;
		return card.actualPrice != 0.0F;
	}
}
