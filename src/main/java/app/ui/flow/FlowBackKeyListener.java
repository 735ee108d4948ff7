package app.ui.flow;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Shared stateless key listener, so one instance serves every dialog.
 */
public final class FlowBackKeyListener implements DialogInterface.OnKeyListener {

    public static final FlowBackKeyListener INSTANCE = new FlowBackKeyListener();

    // Consumes the back key so the dialog cannot be dismissed with it
    @Override final public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Key code 4 is the back key; every other key falls through.
        return keyCode == 4;
    }

}
