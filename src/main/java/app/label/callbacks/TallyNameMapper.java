/*
 * Function returning a Tally's name; inside Optional.map a null name turns into an empty Optional.
 */
package app.label.callbacks;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.ui.label.LabelFragment;

import java.util.function.Function;

public final class TallyNameMapper implements Function {
    public static final TallyNameMapper INSTANCE = new TallyNameMapper();

    @Override
    public final Object apply(Object o) {
        Tally tally = (Tally) o;
        int DEFAULT_VALUE = LabelFragment.DEFAULT_VALUE;
        return tally.name;
    }
}
