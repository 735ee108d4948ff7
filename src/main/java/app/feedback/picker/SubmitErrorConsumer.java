/*
 * Handles a failed feedback submit: the error object is ignored, the feedback_fail text is passed
 * to s_2.C0 with 0 and the result shown, and the activity stays open.
 */
package app.feedback.picker;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.feedback.FeedBackActivity;

import m.y.s_2;
import io.reactivex.functions.Consumer;

public class SubmitErrorConsumer implements Consumer {
    public final FeedBackActivity activity;

    public SubmitErrorConsumer(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object error) throws Exception {
        s_2.C0(this.activity, this.activity.getResources().getText(R.string.feedback_fail), 0).show();
    }
}
