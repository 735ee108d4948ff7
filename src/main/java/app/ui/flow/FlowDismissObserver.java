/*
 * Watches a boolean value and dismisses the held dialog once it becomes true. The dismissal is
 * allowed even after the dialog's state has been saved.
 */
package app.ui.flow;

import androidx.lifecycle.Observer;

import cn.seltador.ease.ui.flow.FlowDialogFragment;

public final class FlowDismissObserver implements Observer {

    public final FlowDialogFragment dialog;

    public FlowDismissObserver(FlowDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object object) {
        Boolean dismiss = (Boolean) object;
        // Null and false both leave the dialog open.
        if (dismiss != null && dismiss) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
