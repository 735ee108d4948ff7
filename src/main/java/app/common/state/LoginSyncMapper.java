/*
 * Maps the login result into the next step: it passes the Boolean to the repository's loginReady
 * and returns a new source built on DeviceOaidEmitter.
 */
package app.common.state;

import s.a.o.a.a;
import io.reactivex.functions.Function;

public final class LoginSyncMapper implements Function {

    public final LoginRepository holder;

    public LoginSyncMapper(LoginRepository holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object success) throws Exception {
        LoginRepository holder = this.holder;
        // The cast throws if the upstream value is not a Boolean.
        Boolean ready = (Boolean) success;
        holder.loginReady.l(ready);
        // The returned source reads the stored OAID when it is subscribed to, with k and f applied
        // to it as shown.
        return new s.a.s.e.d.a<>(DeviceOaidEmitter.instance)
                .k(s.a.t.a.c_4)
                .f(a.a());
    }
}
