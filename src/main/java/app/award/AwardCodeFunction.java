/*
 * Function that maps an Award to its code, for use with Optional.map. Any input that is not an
 * Award throws ClassCastException.
 */
package app.award;

import cn.seltador.ease.domain.model.Award;

import java.util.function.Function;

public final class AwardCodeFunction implements Function {

    public static final AwardCodeFunction INSTANCE = new AwardCodeFunction();

    @Override
    public final Object apply(Object obj) {
        return ((Award) obj).code;
    }
}
