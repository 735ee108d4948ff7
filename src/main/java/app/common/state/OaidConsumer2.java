/*
 * Receives a device OAID string and always hands it to the activation's oaid holder. It persists
 * the string under deviceOaidKey only when it is non-empty.
 */
package app.common.state;

import android.text.TextUtils;

import e.p.c.c$i;
import io.reactivex.functions.Consumer;

public final class OaidConsumer2 implements Consumer {
    public final AppActivation activation;

    @Override
    public final void accept(Object obj) {
        AppActivation activation = this.activation;
        String id = (String) obj;
        activation.oaid.i(id);
        // TextUtils.isEmpty is true for null as well, so R0 is skipped for both null and "".
        if (!TextUtils.isEmpty(id)) {
            c$i.R0(PreferenceStore.getInstance().contextWrapper, "deviceOaidKey", id);
        }
    }

    public OaidConsumer2(AppActivation activation) {
        this.activation = activation;
    }
}
