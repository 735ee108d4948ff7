/*
 * Passes incoming PlayTrace values on to holder.traceEvents. It skips null values and any trace
 * with the same voiceId as the one already held.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.PlayTrace;
import io.reactivex.functions.Consumer;

public final class PlayTraceConsumer implements Consumer {
    public final PlayTraceTracker holder;

    public PlayTraceConsumer(PlayTraceTracker holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object o) {
        PlayTrace trace = (PlayTrace) o;
        if (trace != null) {
            PlayTrace curr = this.holder.traceEvents.d();
            if (curr == null) {
                this.holder.traceEvents.l(trace);
            } else {
                // A trace with the same voiceId as the held one is dropped, so traceEvents keeps
                // the first trace of each voice. A trace for a different voice replaces it.
                if (curr.voiceId != trace.voiceId) {
                    this.holder.traceEvents.l(trace);
                }
            }
        }
    }
}
