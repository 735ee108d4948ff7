/*
 * Ends the submit progress state: run() hides loadingBar (8 is View.GONE) and re-enables
 * submitButton, undoing what ShowProgressConsumer does.
 */
package app.feedback.picker;

import cn.seltador.ease.ui.feedback.FeedBackActivity;
import io.reactivex.functions.Action;

public class HideProgressAction implements Action {
    public final FeedBackActivity activity;

    public HideProgressAction(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        this.activity.loadingBar.setVisibility(8);
        this.activity.submitButton.setEnabled(true);
    }
}
