/*
 * Marks the current flow hidden and saves it, whatever dialog button was pressed.
 */
package app.player.listener;

import android.content.DialogInterface;

import cn.seltador.ease.storage.dao.Flow;

import app.common.state.FlowRepository;

public final class HideFlowDialogClick implements DialogInterface.OnClickListener {

    public static final HideFlowDialogClick INSTANCE = new HideFlowDialogClick();

    public HideFlowDialogClick() {
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        FlowRepository flowRepository = FlowRepository.getInstance();
        Flow flow = flowRepository.currentFlow.d();
        // A null or already hidden flow is left alone, so repeated clicks cause no extra
        // updateFlow call.
        if (flow != null && !flow.hidden) {
            flow.hidden = true;
            flowRepository.updateFlow(flow);
        }
    }
}
