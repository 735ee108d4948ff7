/*
 * Calls a.c with "ABT" only for responses reporting success; others pass with no effect.
 * LoginSuccessHandler uses it for the getAbt reply.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Response;

import e.m.a.a;
import io.reactivex.functions.Consumer;

public final class ResponseSuccessLogger implements Consumer {
    public static final ResponseSuccessLogger INSTANCE = new ResponseSuccessLogger();

    @Override
    public final void accept(Object o) {
        if (((Response) o).isSuccess()) {
            a.c("ABT");
        }
    }
}
