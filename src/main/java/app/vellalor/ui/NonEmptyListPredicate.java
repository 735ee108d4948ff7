/*
 * Returns true for a list with at least one item. A null list throws, which is why callers such as
 * hasContent wrap the value in Optional first.
 */
package app.vellalor.ui;

import cn.seltador.ease.domain.model.ContentBean;

import java.util.List;

import java.util.function.Function;

public final class NonEmptyListPredicate implements Function<List<ContentBean>, Boolean> {
    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate();

    @Override
    public Boolean apply(List<ContentBean> contentBeans) {
        return !contentBeans.isEmpty();
    }
}
