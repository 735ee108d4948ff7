/*
 * A click listener that sends a tap on the demo page to the page's skipDemo, the same step
 * SkipDialogListener takes.
 */
package app.shared.core.ui.question;

import android.view.View;

import cn.seltador.ease.ui.question.DemoPlayFragment;

/**
 * The demo page's skip button: leaves the demo for the next step.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final DemoPlayFragment fragment;

    public SkipClickListener(DemoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is not read; the fragment given at construction decides what is
        // skipped.
        fragment.skipDemo();
    }
}
