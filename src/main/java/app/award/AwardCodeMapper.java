/*
 * Stateless Function that returns an Award's code through the shared INSTANCE. A null input throws
 * NullPointerException.
 */
package app.award;

import cn.seltador.ease.domain.model.Award;

import java.util.function.Function;

public final class AwardCodeMapper implements Function {

    public static final AwardCodeMapper INSTANCE = new AwardCodeMapper();

    @Override
    public final Object apply(Object obj) {
        return ((Award) obj).code;
    }
}
