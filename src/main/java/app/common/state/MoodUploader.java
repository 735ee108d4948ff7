/*
 * Function that turns a list of moods into an upload call: it wraps the list in Mood.MoodList,
 * makes a string of it through r_2.k, builds a JSON request body and returns ApiClient's api.post
 * for that body with its schedulers applied.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Mood;

import e.g.a.b.k;
import e.g.a.c.r_2;

import java.util.List;

import app.data.evaluation.ApiClient;

import s.a.t.a;
import io.reactivex.functions.Function;

public final class MoodUploader implements Function {
    public static final MoodUploader INSTANCE = new MoodUploader();

    @Override
    public final Object apply(Object obj) {
        List<Mood> list = (List) obj;
        ApiClient create = ApiClient.create(1);
        r_2 mapper = new r_2(null, null, null);
        String str = null;
        try {
            str = mapper.k(new Mood.MoodList(list));
        } catch (k e) {
            e.printStackTrace();
        }
        // If r_2.k throws, the error is printed and the body falls back to the string [] so the
        // post still goes out.
        w.j0 c = w.j0.c(str == null ? "[]" : str, w.c0.c("application/json"));
        return create.api.post(c).b(ApiClient.scheduler).j(a.c_4).g(s.a.o.a.a.a()).l(a.c_4);
    }

    /** The other name callers use for {@link #INSTANCE}. */
    public static final MoodUploader instance = INSTANCE;
}
