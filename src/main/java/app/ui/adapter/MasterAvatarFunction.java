/*
 * A stateless raw Function that maps a Master to its avatar field. Any other argument type throws
 * ClassCastException.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.Master;

import java.util.function.Function;

public final class MasterAvatarFunction implements Function {
    public static final MasterAvatarFunction INSTANCE = new MasterAvatarFunction();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Master) obj).avatar;
    }
}
