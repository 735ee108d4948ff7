/*
 * Stateless shared function that reads the ArticleContent stored as a serializable extra under
 * "node" in an Intent. It returns null when the extra is absent and throws ClassCastException if
 * the extra holds another type.
 */
package app.walkthrough.content;

import android.content.Intent;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.ui.walkthrough.WalkThroughFragment;

import java.util.function.Function;

public final class ArticleFromIntentFunction implements Function {

    public static final ArticleFromIntentFunction INSTANCE = new ArticleFromIntentFunction();

    @Override
    public final Object apply(Object value) {
        Intent intent = (Intent) value;
        int defaultValue = WalkThroughFragment.DEFAULT_VALUE;
        return (ArticleContent) intent.getSerializableExtra("node");
    }
}
