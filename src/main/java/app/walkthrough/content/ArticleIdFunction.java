/*
 * Stateless shared function that maps an ArticleContent to its id, returned as an Object. A null
 * article throws NullPointerException when the field is read.
 */
package app.walkthrough.content;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.ui.walkthrough.WalkThroughActivity;

import java.util.function.Function;

public final class ArticleIdFunction implements Function {

    public static final ArticleIdFunction INSTANCE = new ArticleIdFunction();

    @Override
    public final Object apply(Object value) {
        ArticleContent content = (ArticleContent) value;
        int defaultValue = WalkThroughActivity.DEFAULT_VALUE;
        return content.id;
    }
}
