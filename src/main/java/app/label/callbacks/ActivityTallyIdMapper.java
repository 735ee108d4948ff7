/*
 * Maps a Tally to its id field through one shared stateless Function instance.
 */
package app.label.callbacks;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.ui.label.LabelActivity;

import java.util.function.Function;

public final class ActivityTallyIdMapper implements Function {
    public static final ActivityTallyIdMapper INSTANCE = new ActivityTallyIdMapper();

    @Override
    public final Object apply(Object o) {
        Tally tally = (Tally) o;
        int DEFAULT_VALUE = LabelActivity.DEFAULT_VALUE;
        // A null input throws NullPointerException here instead of mapping to null.
        return tally.id;
    }
}
