/*
 * Stateless shared function that returns an ArticleContent's title, which may itself be null.
 * Passing a null article throws NullPointerException when the field is read.
 */
package app.walkthrough.content;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.ui.walkthrough.WalkThroughActivity;

import java.util.function.Function;

public final class ArticleTitleFunction implements Function {

    public static final ArticleTitleFunction INSTANCE = new ArticleTitleFunction();

    @Override
    public final Object apply(Object value) {
        ArticleContent content = (ArticleContent) value;
        int defaultValue = WalkThroughActivity.DEFAULT_VALUE;
        return content.title;
    }
}
