/*
 * Hides the flowWidget of the owning CloseTaskClickListener's fragment on any dialog button; i2 is
 * ignored.
 */
package app.player.listener;

import android.content.DialogInterface;
import android.view.View;

public final class HideViewDialogClick implements DialogInterface.OnClickListener {

    public final CloseTaskClickListener owner;

    public HideViewDialogClick(CloseTaskClickListener owner) {
        this.owner = owner;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i2) {
        // GONE also frees the widget's layout space.
        this.owner.fragment.flowWidget.setVisibility(View.GONE);
    }
}
