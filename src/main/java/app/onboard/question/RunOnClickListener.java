/*
 * Adapts a Runnable to a click listener: every click runs the action, whatever view was clicked.
 */
package app.onboard.question;

import android.view.View;

public final class RunOnClickListener implements View.OnClickListener {

    public final Runnable action;

    public RunOnClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(View arg0) {
        this.action.run();
    }
}
