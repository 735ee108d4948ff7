package app.data.evaluation;

import cn.seltador.ease.domain.model.Response;

import java.util.List;

import e.g.a.c.r_2;
import io.reactivex.functions.Function;

/**
 * Maps a string-payload response to one holding a parsed string list.
 */
public class ResponseMapper implements Function<Response<String>, Response<List<String>>> {
    /** The VIP screen builds it with the client whose answer it maps; the mapping needs nothing from it. */
    public ResponseMapper(ApiClient client) {
    }

    @Override
    public Response<List<String>> apply(Response<String> t) throws Exception {
        Response<List<String>> r = new Response<>();
        r.msg = t.msg;
        r.innerCode = t.innerCode;
        r.code = t.code;
        if (t.isSuccess()) {
            // Data is parsed only on success; a failed response keeps null data but still carries
            // msg, innerCode and code.
            List<String> result = new r_2(null, null, null).j(t.data, new StringListType());
            r.data = result;
        }
        return r;
    }
}
