/*
 * Consumer that raises a Restrict's play mode times through increasePlayModeTimes and then hands
 * the changed object to the repository's publishRestrict, so publishing sees the new count.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Restrict;

import java.util.function.Consumer;

import java.util.Objects;

public final class PlayModeTimesIncrementer implements java.util.function.Consumer {
    public final RestrictRepository manager;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        RestrictRepository restrictRepository = this.manager;
        Restrict restrict = (Restrict) obj;
        // A null repository throws here, before the restrict is changed, so the count never rises
        // without a publish attempt.
        Objects.requireNonNull(restrictRepository);
        restrict.increasePlayModeTimes();
        restrictRepository.publishRestrict(restrict);
    }

    public PlayModeTimesIncrementer(RestrictRepository restrictRepository) {
        this.manager = restrictRepository;
    }
}
