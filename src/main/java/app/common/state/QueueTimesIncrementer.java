/*
 * Consumer that raises a Restrict's queue times through increaseQueueTimes and then passes the
 * changed object to the repository's publishRestrict, keeping increment before publish.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Restrict;

import java.util.function.Consumer;

import java.util.Objects;

public final class QueueTimesIncrementer implements java.util.function.Consumer {
    public final RestrictRepository manager;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        RestrictRepository restrictRepository = this.manager;
        Restrict restrict = (Restrict) obj;
        // Throws NullPointerException on a null repository before touching the restrict, so no
        // increment happens unpublished.
        Objects.requireNonNull(restrictRepository);
        restrict.increaseQueueTimes();
        restrictRepository.publishRestrict(restrict);
    }

    public QueueTimesIncrementer(RestrictRepository restrictRepository) {
        this.manager = restrictRepository;
    }
}
