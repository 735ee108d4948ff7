/*
 * Handles an oaid string. A non-empty value goes straight to activation.oaid, the p_2 that
 * AppActivation hands its oaidListener to. A null or empty value starts a new fetch from
 * OaidInitializer, and the fetch result goes to an OaidConsumer2 holding the same activation.
 */
package app.common.state;

import android.text.TextUtils;

import s.a.j;
import s.a.s.e.d.a;
import io.reactivex.functions.Consumer;

public final class OaidConsumer implements Consumer {
    public final AppActivation activation;

    public OaidConsumer(AppActivation appActivation) {
        this.activation = appActivation;
    }

    @Override
    public final void accept(Object o) {
        String it = (String)o;

        AppActivation activation = this.activation;
        // TextUtils.isEmpty treats both null and "" as empty, so either one takes the fetch
        // branch.
        if (!TextUtils.isEmpty(it)) {
            activation.oaid.l(it);
        } else {
            OaidInitializer initializer = OaidInitializer.INSTANCE;
            j<String> fetchObservable = new a<>(initializer);
            // A fetch error is only printed.
            fetchObservable.k(s.a.t.a.c_4)
                    .f(s.a.t.a.c_4)
                    .i(new OaidConsumer2(activation), Throwable::printStackTrace);
        }
    }
}
