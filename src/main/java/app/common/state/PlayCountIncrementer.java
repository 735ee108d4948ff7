/*
 * Consumer that raises a Restrict's play count through increasePlayCount and then hands the
 * changed object to the repository's publishRestrict, so the increment always happens before
 * publishing.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Restrict;

import java.util.function.Consumer;

import java.util.Objects;

public final class PlayCountIncrementer implements java.util.function.Consumer {
    public final RestrictRepository manager;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        RestrictRepository restrictRepository = this.manager;
        Restrict restrict = (Restrict) obj;
        // Throws NullPointerException when no repository was given, before the restrict is
        // changed.
        Objects.requireNonNull(restrictRepository);
        restrict.increasePlayCount();
        restrictRepository.publishRestrict(restrict);
    }

    public PlayCountIncrementer(RestrictRepository restrictRepository) {
        this.manager = restrictRepository;
    }
}
