/*
 * Maps an Intent to the Tally stored under its "menu" serializable extra, through one shared
 * stateless Function instance used on the fragment side.
 */
package app.label.callbacks;

import android.content.Intent;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.ui.label.LabelFragment;

import java.util.function.Function;

public final class FragmentIntentTallyMapper implements Function {
    public static final FragmentIntentTallyMapper INSTANCE = new FragmentIntentTallyMapper();

    @Override
    public final Object apply(Object o) {
        Intent intent = (Intent) o;
        int DEFAULT_VALUE = LabelFragment.DEFAULT_VALUE;
        // An absent extra gives null; an extra of another Serializable type makes the cast throw
        // ClassCastException.
        return (Tally) intent.getSerializableExtra("menu");
    }
}
