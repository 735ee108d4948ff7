/*
 * Maps a Boolean from the stream to a source. False yields AhaSourceFallback.INSTANCE. True
 * requests the Aha source for the signal's source id and position through ApiClient instance 1.
 */
package app.common.state;

import cn.seltador.ease.domain.model.AhaBean;

import app.data.evaluation.ApiClient;
import io.reactivex.functions.Function;

public final class AhaSourceMapper implements Function {
    public final AhaBean.AhaSignal signal;

    public AhaSourceMapper(AhaBean.AhaSignal signal) {
        this.signal = signal;
    }

    @Override
    public final Object apply(Object o) {
        final boolean isMusic = (Boolean) o;
        return !isMusic ? AhaSourceFallback.INSTANCE : ApiClient.getInstance(1).getAhaSource(signal.getAhaSourceId(), signal.position, true);
    }
}
