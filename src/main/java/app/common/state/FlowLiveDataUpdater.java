package app.common.state;

import cn.seltador.ease.storage.dao.Flow;

import m.p.q_2;

/**
 * Observer that pushes each received Flow into the repository's lastConsumedFlow holder.
 */
public final class FlowLiveDataUpdater implements q_2 {
    public final FlowRepository target;

    @Override
    public final void a(Object obj) {
        FlowRepository flowRepository = this.target;
        Flow flow = (Flow) obj;
        flowRepository.lastConsumedFlow.l(flow);
    }

    public FlowLiveDataUpdater(FlowRepository flowRepository) {
        this.target = flowRepository;
    }
}
