/*
 * Stateless shared predicate that keeps only content beans whose isQuickEasy() is false; a null
 * element would throw on that call.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.ContentBean;

import java.util.function.Predicate;

public final class NotQuickEasyFilter implements Predicate {
    public static final NotQuickEasyFilter INSTANCE = new NotQuickEasyFilter();

    @Override
    public final boolean test(Object t) {
        return !((ContentBean) t).isQuickEasy();
    }
}
