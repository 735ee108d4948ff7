/*
 * Maps an Intent to the Tally stored under its "menu" serializable extra, through one shared
 * stateless Function instance.
 */
package app.label.callbacks;

import android.content.Intent;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.ui.label.LabelActivity;

import java.util.function.Function;

public final class ActivityMenuTallyMapper implements Function {
    public static final ActivityMenuTallyMapper INSTANCE = new ActivityMenuTallyMapper();

    @Override
    public final Object apply(Object o) {
        Intent intent = (Intent) o;
        int DEFAULT_VALUE = LabelActivity.DEFAULT_VALUE;
        // When the extra is absent the result is null; when it holds another Serializable type,
        // the cast throws ClassCastException.
        return (Tally) intent.getSerializableExtra("menu");
    }
}
