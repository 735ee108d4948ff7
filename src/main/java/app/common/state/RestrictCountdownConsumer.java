/*
 * Bumps a Restrict's countdown counter and republishes it through the owning RestrictRepository.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Restrict;

import java.util.function.Consumer;

import java.util.Objects;

public final class RestrictCountdownConsumer implements Consumer {
    public final RestrictRepository owner;

    @Override
    public final void accept(Object obj) {
        RestrictRepository owner = this.owner;
        Restrict restrict = (Restrict) obj;
        // Fails before the restrict is touched if no owner was given.
        Objects.requireNonNull(owner);
        restrict.increaseCountDownTimes();
        // Publishing comes after the increment, so listeners see the updated count.
        owner.publishRestrict(restrict);
    }

    public RestrictCountdownConsumer(RestrictRepository owner) {
        this.owner = owner;
    }
}
