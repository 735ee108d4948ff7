/*
 * Stateless shared predicate that keeps every node except those tagged "forYouLatestMedias"; a
 * null tagCode passes because equals is called on the constant.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.NodeBean;

import java.util.function.Predicate;

public final class LatestMediasFilter implements Predicate {
    public static final LatestMediasFilter INSTANCE = new LatestMediasFilter();

    @Override
    public final boolean test(Object t) {
        return !"forYouLatestMedias".equals(((NodeBean) t).tagCode);
    }
}
