/*
 * Handles a feedback submit's reply: the value must be a Response, which is logged under
 * FeedBackActivity.TAG; only a successful one shows feedback_success and finishes the activity.
 */
package app.feedback.picker;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.feedback.FeedBackActivity;

import m.y.s_2;
import io.reactivex.functions.Consumer;

public class SubmitSuccessConsumer implements Consumer {
    public final FeedBackActivity activity;

    public SubmitSuccessConsumer(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) throws Exception {
        Response response = (Response) value;
        e.m.a.a.g(2, FeedBackActivity.TAG, response.toString());
        // An unsuccessful response is only logged; no failure text is shown and the activity stays
        // open.
        if (response.isSuccess()) {
            s_2.C0(this.activity, this.activity.getResources().getText(R.string.feedback_success), 0).show();
            this.activity.finish();
        }

    }
}
