/*
 * Function mapping a Restrict to its payShowed field; a non-Restrict input fails the cast and null
 * throws on the field read.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Restrict;

import java.util.function.Function;

public final class PayShowedExtractor implements Function {
    public static final PayShowedExtractor INSTANCE = new PayShowedExtractor();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Restrict) obj).payShowed;
    }
}
