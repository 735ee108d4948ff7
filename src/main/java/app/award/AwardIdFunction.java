/*
 * Function that maps an Award to its id, for use in Optional or stream chains. The input must be a
 * non-null Award, or the call throws.
 */
package app.award;

import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.ui.award.ShareLinkSheetFragment;

import java.util.function.Function;

public final class AwardIdFunction implements Function {

    public static final AwardIdFunction INSTANCE = new AwardIdFunction();

    @Override
    public final Object apply(final Object obj) {
        Award award = (Award) obj;
        final int i = ShareLinkSheetFragment.DEFAULT_STYLE;
        return award.id;
    }
}
