/*
 * Owns the loginReady holder; each instance creates its own.
 */
package app.common.state;

import m.p.p_2;

/**
 * Holds whether the device login has finished its sync (LoginSyncMapper publishes it).
 */
public class LoginRepository {
    public final p_2<Boolean> loginReady = new p_2<>();
}
