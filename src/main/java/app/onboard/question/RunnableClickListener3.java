/*
 * Adapts a Runnable to a click listener and runs the stored action on every click. A null action
 * throws on the first click.
 */
package app.onboard.question;

import android.view.View;

public final class RunnableClickListener3 implements View.OnClickListener {
    public final Runnable action;

    public RunnableClickListener3(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Runnable action = this.action;
        action.run();
    }
}
