/*
 * Maps an AwardRecord to TRUE when it is not claimed and to FALSE when it is; one INSTANCE is
 * shared by all callers.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AwardRecord;

import java.util.function.Function;

public final class UnclaimedAwardFilter implements Function {
    public static final UnclaimedAwardFilter INSTANCE = new UnclaimedAwardFilter();

    @Override // java.util.function.Function
    public final Object apply(Object object) {
        return !((AwardRecord) object).claimed ? Boolean.TRUE : Boolean.FALSE;
    }
}
