/*
 * A dialog button listener that calls the demo page's skipDemo, so the dialog's skip and the
 * page's skip button end the demo the same way.
 */
package app.shared.core.ui.question;

import android.content.DialogInterface;

import cn.seltador.ease.ui.question.DemoPlayFragment;

/**
 * The "skip" button of the dialog that Back raises on the demo page: leaves the demo for the next
 * step.
 */
public final class SkipDialogListener implements DialogInterface.OnClickListener {
    public final DemoPlayFragment fragment;

    public SkipDialogListener(DemoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor which is read, so any button this listener is attached to skips.
        fragment.skipDemo();
    }
}
