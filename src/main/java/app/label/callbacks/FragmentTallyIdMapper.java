/*
 * Maps a Tally to its id field through one shared stateless Function instance.
 */
package app.label.callbacks;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.ui.label.LabelFragment;

import java.util.function.Function;

public final class FragmentTallyIdMapper implements Function {
    public static final FragmentTallyIdMapper INSTANCE = new FragmentTallyIdMapper();

    @Override
    public final Object apply(Object o) {
        Tally tally = (Tally) o;
        int DEFAULT_VALUE = LabelFragment.DEFAULT_VALUE;
        // A null Tally throws NullPointerException here rather than mapping to null.
        return tally.id;
    }
}
