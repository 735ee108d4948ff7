/*
 * Stateless shared function that maps an ArticleContent to its id, returned as an Object. A null
 * argument throws NullPointerException when the field is read.
 */
package app.walkthrough.content;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.ui.walkthrough.WalkThroughFragment;

import java.util.function.Function;

public final class FragmentArticleIdFunction implements Function {

    public static final FragmentArticleIdFunction INSTANCE = new FragmentArticleIdFunction();

    @Override
    public final Object apply(Object value) {
        ArticleContent content = (ArticleContent) value;
        int defaultValue = WalkThroughFragment.DEFAULT_VALUE;
        return content.id;
    }
}
