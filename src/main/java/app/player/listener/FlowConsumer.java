package app.player.listener;

import cn.seltador.ease.domain.model.FlowContent;
import cn.seltador.ease.domain.model.Response;

import s.a.r.c;

/**
 * Takes the flow the player asked for with the current voice: the banner is on when the server
 * answers with a valid flow, and off otherwise.
 */
public final class FlowConsumer implements c<Response<FlowContent>> {

    public final AudioPlayerViewModel viewModel;

    public FlowConsumer(AudioPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response<FlowContent> response) {
        FlowContent flow = response.isSuccess() ? response.data : null;
        viewModel.enabled.l(flow != null && flow.isValid());
    }
}
