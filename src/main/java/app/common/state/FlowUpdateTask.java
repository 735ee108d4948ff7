/*
 * Runnable that logs the flow under the FlowRepository tag and then writes it to the flow table
 * with updateAll; saveFlow submits it to TaskExecutor.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Flow;

import app.log.Logger;

public final class FlowUpdateTask implements Runnable {
    public final Flow flow;

    @Override // java.lang.Runnable
    public final void run() {
        Flow finalFlow = flow;

        Logger.debug("FlowRepository", new StringBuilder().append("update flow: ").append(finalFlow.toString()).toString());

        AppDatabase.getInstance().flowDao().updateAll(finalFlow);
    }

    public FlowUpdateTask(Flow flow) {
        this.flow = flow;
    }
}
