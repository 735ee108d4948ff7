/*
 * Puts the feedback screen into its submitting state: accept shows loadingBar (0 is View.VISIBLE)
 * and disables submitButton until HideProgressAction enables it again.
 */
package app.feedback.picker;

import cn.seltador.ease.ui.feedback.FeedBackActivity;
import io.reactivex.functions.Consumer;

public class ShowProgressConsumer implements Consumer {
    public final FeedBackActivity activity;

    public ShowProgressConsumer(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object disposable) throws Exception {
        this.activity.loadingBar.setVisibility(0);
        this.activity.submitButton.setEnabled(false);
    }
}
