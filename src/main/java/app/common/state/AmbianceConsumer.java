/*
 * Receives an Ambiance, hands its current ambiance to the setting store's ambiance data, and runs
 * a StateReportConsumer for the store when a listener was given.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.Optional;
import io.reactivex.functions.Consumer;

public final class AmbianceConsumer implements Consumer {
    public final SettingStore owner;
    public final SettingStore.AmbianceListener handler;

    public AmbianceConsumer(SettingStore owner, SettingStore.AmbianceListener handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void accept(Object arg) {
        SettingStore owner = this.owner;
        SettingStore.AmbianceListener handler = this.handler;
        Ambiance ambiance = (Ambiance) arg;
        // If getNowAmbiance returns null, the received ambiance itself is used; a null argument
        // passes null.
        owner.ambiance.l(Optional.ofNullable(ambiance).map(Ambiance::getNowAmbiance).orElse(ambiance));
        // The consumer receives the listener, not the ambiance.
        Optional.ofNullable(handler).ifPresent(new StateReportConsumer(owner));
    }
}
