package app.common.state;

import io.reactivex.functions.Consumer;

/**
 * Handles a failed load: clears FlowRepository's pendingSync flag and then asks it to flush the
 * plays it has kept pending.
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {

    public final static LoadErrorConsumer instance = new LoadErrorConsumer();

    @Override
    public final void accept(Throwable e) throws Exception {
        // The Throwable is not inspected, so every error takes this same path; the flag is cleared
        // before the flush runs.
        FlowRepository.getInstance().pendingSync = false;
        FlowRepository flowRepository = FlowRepository.getInstance();
        flowRepository.flushPendingPlays();
    }
}
