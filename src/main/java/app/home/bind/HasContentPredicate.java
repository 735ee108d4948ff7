/*
 * A shared stateless predicate that keeps nodes whose content list is present and non-empty.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.NodeBean;

import java.util.function.Predicate;

import java.util.List;

public final class HasContentPredicate implements Predicate<NodeBean> {
    public static final HasContentPredicate instance = new HasContentPredicate();

    @Override
    public boolean test(NodeBean node){
        // The node itself must be non-null, and a null contentList counts the same as an empty
        // one.
        List<ContentBean> list = node.contentList;
        return list != null && !list.isEmpty();
    }
}
