/*
 * Maps an Intent to the Tally under its "menu" serializable extra, through one shared stateless
 * Function instance.
 */
package app.label.callbacks;

import android.content.Intent;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.ui.label.LabelFragment;

import java.util.function.Function;

public final class FragmentMenuTallyMapper implements Function {
    public static final FragmentMenuTallyMapper INSTANCE = new FragmentMenuTallyMapper();

    @Override
    public final Object apply(Object o) {
        Intent intent = (Intent) o;
        int DEFAULT_VALUE = LabelFragment.DEFAULT_VALUE;
        // Missing extra gives null; an extra of another Serializable type makes the cast throw
        // ClassCastException.
        return (Tally) intent.getSerializableExtra("menu");
    }
}
