/*
 * A stateless raw Function that maps a Master to its name field. Non-Master arguments throw
 * ClassCastException.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.Master;

import java.util.function.Function;

public final class MasterNameFunction implements Function {
    public static final MasterNameFunction INSTANCE = new MasterNameFunction();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Master) obj).name;
    }
}
