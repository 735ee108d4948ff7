/*
 * Reacts to the result of a request: when the response reports success, it passes the text "ABT "
 * followed by the comma-joined ids to e.m.a.a.c; a failed response does nothing.
 */
package app.common.state;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;

import e.d.a.a.a;

import java.util.ArrayList;
import io.reactivex.functions.Consumer;

public final class AbtLogConsumer implements Consumer<Response<Object>> {

    /**
     * The ids named in the message, kept as given by the caller.
     */
    public final ArrayList ids;

    public AbtLogConsumer(ArrayList ids) {
        this.ids = ids;
    }

    @Override
    public final void accept(Response<Object> res) throws Exception {
        ArrayList args = this.ids;
        Response<Object> o = res;
        if (o.isSuccess()) {
            // For ids [3, 7] the built text is "ABT 3,7"; an empty list gives "ABT " with nothing
            // after it.
            e.m.a.a.c(a.L("ABT ").append(TextUtils.join(",", args)).toString());
        }
    }
}
