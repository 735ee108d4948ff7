/*
 * Observer that, on each change of the observed array, passes the service's playback holder, when
 * it is not null, to a new ExpiryConsumer built for the service.
 */
package app;

import android.util.LongSparseArray;

import androidx.lifecycle.Observer;

import cn.seltador.ease.MusicPlaybackService;

import java.util.Optional;

public final class ServiceUpdateConsumer implements Observer {

    public final MusicPlaybackService service;

    public ServiceUpdateConsumer(MusicPlaybackService service) {
        this.service = service;
    }

    @Override
    public final void onChanged(Object o) {
        MusicPlaybackService service = this.service;
        LongSparseArray array = (LongSparseArray) o;

        Optional.ofNullable(service.getPlaybackHolder())
                .ifPresent(new ExpiryConsumer(service));
    }
}
