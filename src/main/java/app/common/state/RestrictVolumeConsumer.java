/*
 * Raises the background-volume count on the given Restrict in place, then passes that same object
 * to publishRestrict; a null Restrict fails on the first call.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Restrict;

import java.util.function.Consumer;

public final class RestrictVolumeConsumer implements Consumer<Restrict> {

    public final RestrictRepository settings;

    public RestrictVolumeConsumer(RestrictRepository settings) {
        this.settings = settings;
    }

    @Override
    public final void accept(Restrict restrict) {
        Restrict v = restrict;
        v.increaseBgVolumeTimes();
        settings.publishRestrict(v);
    }
}
