/*
 * Sends the given codes to the server as a JSON body and hands the result, together with the ids,
 * to AbtLogConsumer.
 */
package app.common.state;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.evaluation.ApiClient;

import s.a.e_2;
import s.a.i;
import io.reactivex.functions.Action;

public final class CodesSubmitRunnable implements Action {
    public final String[] codes;
    public final ArrayList ids;

    @Override
    public final void run() {
        String[] codes = this.codes;
        ArrayList ids = this.ids;
        ApiClient client = ApiClient.getInstance(1);
        JSONObject json = new JSONObject();
        // With null codes the body is the empty object {}; an empty array gives {"codes":[]}.
        if (codes != null) {
            try {
                JSONArray array = new JSONArray();
                for (String code : codes) {
                    array.put(code);
                }
                json.put("codes", array);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        w.j0 body = w.j0.c(json.toString(), w.c0.c("application/json"));
        e_2 call = client.service.submitCodes(body).b(ApiClient.TRANSFORMER);
        i io = s.a.t.a.c_4;
        // Successful results go to AbtLogConsumer with the ids captured at construction. Any error
        // only has its stack trace printed, and nothing here retries.
        call.j(io).g(s.a.o.a.a.a()).l(io).h(new AbtLogConsumer(ids), t -> ((Throwable) t).printStackTrace());
    }

    public CodesSubmitRunnable(String[] codes2, ArrayList ids2) {
        this.codes = codes2;
        this.ids = ids2;
    }
}
