/*
 * AndroidX Observer that copies each changed Flow into the repository's lastConsumedFlow through
 * l; a null change is passed on as null.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Flow;
import androidx.lifecycle.Observer;

public final class FlowLiveDataUpdater implements Observer {
    public final FlowRepository target;

    @Override
    public final void onChanged(Object obj) {
        FlowRepository flowRepository = this.target;
        Flow flow = (Flow) obj;
        flowRepository.lastConsumedFlow.l(flow);
    }

    public FlowLiveDataUpdater(FlowRepository flowRepository) {
        this.target = flowRepository;
    }
}
