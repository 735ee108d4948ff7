/*
 * An Rx consumer of the flow response: it sets the view model's enabled state from whether a valid
 * flow came back, and in the background stores that flow only when the database holds none yet.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.FlowContent;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Flow;

import app.util2.TaskExecutor;
import io.reactivex.functions.Consumer;

/**
 * Takes the flow the player asked for with the current voice (enabled tells whether it has one).
 * While no flow is stored, it is the user's first: it is stored as FlowRepository stores the flow
 * after a finished one, and FlowRepository's observer makes it current: the player's banner shows
 * it and its join dialog offers it. Later flows come from FlowRepository.loadFlow.
 */
public final class FlowConsumer implements Consumer<Response<FlowContent>> {

    public final AudioPlayerViewModel viewModel;

    public FlowConsumer(AudioPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response<FlowContent> response) {
        // A failed response is treated like a missing flow: flow becomes null, so nothing is
        // stored.
        FlowContent flow = response.isSuccess() ? response.data : null;
        // This runs on the calling thread before the background write is queued, so the enabled
        // state does not wait for the database.
        viewModel.enabled.l(flow != null && flow.isValid());
        // Both checks must pass: an invalid flow is neither reported as available nor stored.
        if (flow != null && flow.isValid()) {
            // Looked up and stored in one transaction: two voices' answers in a row store one
            // first flow, and the same id is never inserted twice (the insert aborts on it).
            TaskExecutor.getInstance().execute(() -> AppDatabase.getInstance().runInTransaction(() -> {
                // The insert happens only when findRecentOne finds nothing; if any flow is already
                // stored, this one is dropped, not merged.
                if (AppDatabase.getInstance().flowDao().findRecentOne() == null) {
                    // new Flow(flow) turns the network model into the stored entity.
                    AppDatabase.getInstance().flowDao().insertAll(new Flow(flow));
                }
            }));
        }
    }
}
