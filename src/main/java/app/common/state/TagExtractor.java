/*
 * Function mapping a Restrict to its tag field, the counterpart of PayShowedExtractor; input must
 * be a non-null Restrict.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Restrict;

import java.util.function.Function;

public final class TagExtractor implements Function {
    public static final TagExtractor INSTANCE = new TagExtractor();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Restrict) obj).tag;
    }
}
