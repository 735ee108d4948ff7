/*
 * Tests whether a MeditationBean has a non-null contentBean; the single stateless INSTANCE can be
 * reused for every test.
 */
package app.ads.mapping;

import cn.seltador.ease.domain.model.MeditationBean;

import java.util.function.Predicate;

public final class HasContentPredicate implements Predicate {
	public static final HasContentPredicate INSTANCE = new HasContentPredicate();

	@Override
	public final boolean test(Object value) {
		MeditationBean bean = (MeditationBean) value;
		return bean.contentBean != null;
	}
}
