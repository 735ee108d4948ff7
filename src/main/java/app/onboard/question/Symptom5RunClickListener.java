/*
 * Wraps a Runnable as a click listener for the fifth symptom page; each click runs it once.
 */
package app.onboard.question;

import android.view.View;

public class Symptom5RunClickListener implements View.OnClickListener {
    public final Runnable action;
    public Symptom5RunClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
