/*
 * Adapts any Runnable into a click listener; every click runs the same action synchronously on the
 * UI thread.
 */
package app.onboard.question;

import android.view.View;

public class RunnableClickListener2 implements View.OnClickListener {
    public final Runnable action;

    public RunnableClickListener2(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
